/*
 * Binds the row_listing_item_landing_premium_business layout: a root FrameLayout with a nested
 * FrameLayout card, an image, a content LinearLayout, two RelativeLayout wrappers and two
 * TextViews. It carries the same wrappers as the premium row binding, but has no price views and
 * adds the card frame. inflate creates the tree, attaches it only on request and passes it to
 * bind. bind resolves the seven ids in order and either returns a full binding or throws naming
 * the first id not found.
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

public final class RowListingItemLandingPremiumBusinessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameListingCard;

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
  public final TextView textTitle;

  /**
   * Only bind calls this, after all seven views are found, so every public field of a returned
   * binding is a live view.
   */
  private RowListingItemLandingPremiumBusinessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameListingCard, @NonNull ImageView imageMain,
      @NonNull LinearLayout layoutContentWrapper, @NonNull RelativeLayout layoutImageWrapper,
      @NonNull RelativeLayout layoutListingInfo, @NonNull TextView textLocation,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameListingCard = frameListingCard;
    this.imageMain = imageMain;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutImageWrapper = layoutImageWrapper;
    this.layoutListingInfo = layoutListingInfo;
    this.textLocation = textLocation;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListingItemLandingPremiumBusinessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root's layout attributes then produce no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListingItemLandingPremiumBusinessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done through addView below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_listing_item_landing_premium_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListingItemLandingPremiumBusinessBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // frame_listing_card is checked first, so a layout without it fails here and the remaining
      // six lookups are skipped.
      id = R.id.frame_listing_card;
      FrameLayout frameListingCard = ViewBindings.findChildViewById(rootView, id);
      if (frameListingCard == null) {
        break missingId;
      }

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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, distinct from the frameListingCard child; another root
      // type throws a ClassCastException here.
      return new RowListingItemLandingPremiumBusinessBinding((FrameLayout) rootView,
          frameListingCard, imageMain, layoutContentWrapper, layoutImageWrapper, layoutListingInfo,
          textLocation, textTitle);
    }
    // id holds the failed lookup's id, e.g. R.id.text_location when only that view is absent.
    // getResourceName gives package:id/text_location for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
