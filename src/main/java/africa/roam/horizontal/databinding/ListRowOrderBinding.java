/*
 * Wraps the list_row_order layout: a CardView root, a status column LinearLayout, a status
 * TextView and four TitleValueView children. inflate builds the tree without letting the inflater
 * attach it and hands it to bind. bind looks up six IDs in a fixed order, reporting the first
 * missing one through a NullPointerException. The references are final, so each binding refers to
 * exactly one inflated row.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.TitleValueView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutStatusColumn;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TitleValueView titleDate;

  @NonNull
  public final TitleValueView titleOrderId;

  @NonNull
  public final TitleValueView titlePaymentMethod;

  @NonNull
  public final TitleValueView titleProducts;

  private ListRowOrderBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutStatusColumn, @NonNull TextView textStatus,
      @NonNull TitleValueView titleDate, @NonNull TitleValueView titleOrderId,
      @NonNull TitleValueView titlePaymentMethod, @NonNull TitleValueView titleProducts) {
    this.rootView = rootView;
    this.layoutStatusColumn = layoutStatusColumn;
    this.textStatus = textStatus;
    this.titleDate = titleDate;
    this.titleOrderId = titleOrderId;
    this.titlePaymentMethod = titlePaymentMethod;
    this.titleProducts = titleProducts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attachment happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_row_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowOrderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup must succeed before the constructor runs, so a partially built binding is never
    // returned. For example, with title_date, title_order_id and title_payment_method present but
    // title_products absent, all four TitleValueView lookups run and the break leaves id as
    // R.id.title_products.
    missingId: {
      id = R.id.layout_status_column;
      LinearLayout layoutStatusColumn = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusColumn == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.title_date;
      // The three TitleValueView fields share a type, so swapping two of these IDs in the layout
      // would still bind without error, just to different views.
      TitleValueView titleDate = ViewBindings.findChildViewById(rootView, id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.title_order_id;
      TitleValueView titleOrderId = ViewBindings.findChildViewById(rootView, id);
      if (titleOrderId == null) {
        break missingId;
      }

      id = R.id.title_payment_method;
      TitleValueView titlePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (titlePaymentMethod == null) {
        break missingId;
      }

      id = R.id.title_products;
      TitleValueView titleProducts = ViewBindings.findChildViewById(rootView, id);
      if (titleProducts == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CardView; otherwise a ClassCastException is thrown
      // after all six lookups succeed.
      return new ListRowOrderBinding((CardView) rootView, layoutStatusColumn, textStatus, titleDate,
          titleOrderId, titlePaymentMethod, titleProducts);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
