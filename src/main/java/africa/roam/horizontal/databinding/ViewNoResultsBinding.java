/*
 * Binds the view_no_results layout, rooted in a NestedScrollView, to six typed children: a
 * MaterialButton, an ImageView, a FullScreenLinearLayout and three TextViews. The inflate
 * overloads create the view and delegate to bind, while bind alone can wrap an existing hierarchy.
 * bind checks each child in turn and, only when all six are present, builds the binding whose
 * fields the caller then reads directly.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.FullScreenLinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ViewNoResultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final ImageView imageMain;

  /**
   * Typed as the app's FullScreenLinearLayout, so the element with this id must be of that class.
   * findChildViewById returns it through a generic cast without checking its type first.
   */
  @NonNull
  public final FullScreenLinearLayout layoutWrapperContent;

  @NonNull
  public final TextView textConnectivity;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores references only. Every argument was checked non-null by bind before this private
   * constructor runs.
   */
  private ViewNoResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonRetry, @NonNull ImageView imageMain,
      @NonNull FullScreenLinearLayout layoutWrapperContent, @NonNull TextView textConnectivity,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.imageMain = imageMain;
    this.layoutWrapperContent = layoutWrapperContent;
    this.textConnectivity = textConnectivity;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the same result as letting the inflater
    // attach the view, but it keeps the root that is passed to bind the inflated view itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoResultsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Six lookups happen in the order below. With text_connectivity and text_title both absent,
    // the exception names text_connectivity, because it is reached first.
    missingId: {
      id = R.id.button_retry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.layout_wrapper_content;
      FullScreenLinearLayout layoutWrapperContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWrapperContent == null) {
        break missingId;
      }

      id = R.id.text_connectivity;
      TextView textConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (textConnectivity == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casting to NestedScrollView requires the bound view to be the layout's scroll root.
      // Passing an inner child would throw ClassCastException here.
      return new ViewNoResultsBinding((NestedScrollView) rootView, buttonRetry, imageMain,
          layoutWrapperContent, textConnectivity, textDescription, textTitle);
    }
    // Reaching this line means a break fired, so id is the exact lookup that returned null,
    // converted to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
