/*
 * Binds the row_listing_item_landing_premium layout: a root FrameLayout with an image, a content
 * LinearLayout, two RelativeLayout wrappers and four TextViews, two of them for prices. inflate
 * creates the tree, attaches it only when asked, and passes it to bind. bind finds the eight views
 * by id in a set order and returns a binding only when all are present. Otherwise it throws with
 * the first absent id, so callers get either a complete binding or an exception, never one with
 * null fields.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowListingItemLandingPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final LinearLayout layoutContentWrapper;

  @NonNull
  public final RelativeLayout layoutImageWrapper;

  @NonNull
  public final RelativeLayout layoutListingInfo;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceOriginal;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, and reached only from bind once all eight lookups have returned views.
   */
  private RowListingItemLandingPremiumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageMain, @NonNull LinearLayout layoutContentWrapper,
      @NonNull RelativeLayout layoutImageWrapper, @NonNull RelativeLayout layoutListingInfo,
      @NonNull TextView textLocation, @NonNull TextView textPrice,
      @NonNull TextView textPriceOriginal, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageMain = imageMain;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutImageWrapper = layoutImageWrapper;
    this.layoutListingInfo = layoutListingInfo;
    this.textLocation = textLocation;
    this.textPrice = textPrice;
    this.textPriceOriginal = textPriceOriginal;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListingItemLandingPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListingItemLandingPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; attaching is left to addView below. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_listing_item_landing_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListingItemLandingPremiumBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Eight lookups in this order; the first one that returns null ends the block with id naming
      // it. Views later in the list are then not looked up at all.
      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      LinearLayout layoutContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = R.id.layout_image_wrapper;
      RelativeLayout layoutImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageWrapper == null) {
        break missingId;
      }

      id = R.id.layout_listing_info;
      RelativeLayout layoutListingInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutListingInfo == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_original;
      TextView textPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (textPriceOriginal == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException even though every
      // child was found.
      return new RowListingItemLandingPremiumBinding((FrameLayout) rootView, imageMain,
          layoutContentWrapper, layoutImageWrapper, layoutListingInfo, textLocation, textPrice,
          textPriceOriginal, textTitle);
    }
    // If only text_price_original is absent, the block breaks with id set to it, and the message
    // names package:id/text_price_original.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
