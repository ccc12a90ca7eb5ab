/*
 * Binds a deal row: a card root holding layout helpers (two barriers, a divider, three spaces) and
 * text views for actions, date, deal icon and prices. inflate builds the view tree and passes it
 * to bind, which resolves all twelve children in declaration order and constructs the binding only
 * when every one exists. Callers read the public final fields, none of which is ever null.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

public final class ListRowDealBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Barriers and Spaces only shape the constraint layout, yet they are exposed and required like
   * the other views; removing one from the layout makes bind throw for it.
   */
  @NonNull
  public final Barrier barrierPrice;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final MaterialDivider dividerActions;

  @NonNull
  public final Space spaceActionPadding;

  @NonNull
  public final Space spacePricePadding;

  @NonNull
  public final Space spaceTitlePadding;

  @NonNull
  public final AppCompatTextView textActionDelete;

  @NonNull
  public final AppCompatTextView textActionEdit;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final AppCompatTextView textDealIcon;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceDeal;

  /**
   * Takes twelve child parameters plus the root, in the order bind passes them; because several
   * share a type, swapping two arguments of the same type would still compile and bind the wrong
   * views.
   */
  private ListRowDealBinding(@NonNull CardView rootView, @NonNull Barrier barrierPrice,
      @NonNull Barrier barrierTitle, @NonNull MaterialDivider dividerActions,
      @NonNull Space spaceActionPadding, @NonNull Space spacePricePadding,
      @NonNull Space spaceTitlePadding, @NonNull AppCompatTextView textActionDelete,
      @NonNull AppCompatTextView textActionEdit, @NonNull TextView textDate,
      @NonNull AppCompatTextView textDealIcon, @NonNull TextView textPrice,
      @NonNull TextView textPriceDeal) {
    this.rootView = rootView;
    this.barrierPrice = barrierPrice;
    this.barrierTitle = barrierTitle;
    this.dividerActions = dividerActions;
    this.spaceActionPadding = spaceActionPadding;
    this.spacePricePadding = spacePricePadding;
    this.spaceTitlePadding = spaceTitlePadding;
    this.textActionDelete = textActionDelete;
    this.textActionEdit = textActionEdit;
    this.textDate = textDate;
    this.textDealIcon = textDealIcon;
    this.textPrice = textPrice;
    this.textPriceDeal = textPriceDeal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, because attaching during inflate would return the parent
    // instead of the row; addView attaches the row when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_row_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowDealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null; if barrier_price and text_price_deal
      // were both missing, the message would name only barrier_price.
      id = R.id.barrier_price;
      Barrier barrierPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierPrice == null) {
        break missingId;
      }

      id = R.id.barrier_title;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.divider_actions;
      MaterialDivider dividerActions = ViewBindings.findChildViewById(rootView, id);
      if (dividerActions == null) {
        break missingId;
      }

      id = R.id.space_action_padding;
      Space spaceActionPadding = ViewBindings.findChildViewById(rootView, id);
      if (spaceActionPadding == null) {
        break missingId;
      }

      id = R.id.space_price_padding;
      Space spacePricePadding = ViewBindings.findChildViewById(rootView, id);
      if (spacePricePadding == null) {
        break missingId;
      }

      id = R.id.space_title_padding;
      Space spaceTitlePadding = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitlePadding == null) {
        break missingId;
      }

      id = R.id.text_action_delete;
      AppCompatTextView textActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (textActionDelete == null) {
        break missingId;
      }

      id = R.id.text_action_edit;
      AppCompatTextView textActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (textActionEdit == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_deal_icon;
      AppCompatTextView textDealIcon = ViewBindings.findChildViewById(rootView, id);
      if (textDealIcon == null) {
        break missingId;
      }

      // text_price and text_price_deal are separate views, and both must exist for the binding to
      // be built.
      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_deal;
      TextView textPriceDeal = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDeal == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast throws ClassCastException if
      // the top element is not a CardView.
      return new ListRowDealBinding((CardView) rootView, barrierPrice, barrierTitle,
          dividerActions, spaceActionPadding, spacePricePadding, spaceTitlePadding,
          textActionDelete, textActionEdit, textDate, textDealIcon, textPrice, textPriceDeal);
    }
    // A failed lookup leaves the labelled block with id still set to that view's id, and
    // getResourceName expands it into the resource name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
