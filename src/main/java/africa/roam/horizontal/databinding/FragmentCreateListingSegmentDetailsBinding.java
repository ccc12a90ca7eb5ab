/*
 * Binds the views of the create-listing details segment layout to typed fields, with a
 * LinearLayoutCompat as the root. inflate builds R.layout.fragment_create_listing_segment_details
 * and passes the tree to bind. bind finds the two ImageSelection children and the properties
 * wrapper by id and throws NullPointerException naming the first one missing. The root fills two
 * fields, so getRoot() and layoutDetailsWrapper return one object.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ImageSelection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCreateListingSegmentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageSelection imageSelectionListing;

  /**
   * Shares its type with imageSelectionListing, so the two must keep their positions in the
   * constructor call or they silently swap.
   */
  @NonNull
  public final ImageSelection imageSelectionLogo;

  /**
   * Holds the same object as the root, assigned by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat layoutDetailsWrapper;

  @NonNull
  public final LinearLayout layoutPropertiesWrapper;

  private FragmentCreateListingSegmentDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageSelection imageSelectionListing, @NonNull ImageSelection imageSelectionLogo,
      @NonNull LinearLayoutCompat layoutDetailsWrapper,
      @NonNull LinearLayout layoutPropertiesWrapper) {
    this.rootView = rootView;
    this.imageSelectionListing = imageSelectionListing;
    this.imageSelectionLogo = imageSelectionLogo;
    this.layoutDetailsWrapper = layoutDetailsWrapper;
    this.layoutPropertiesWrapper = layoutPropertiesWrapper;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateListingSegmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent only for its layout params and attached by addView when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static FragmentCreateListingSegmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_listing_segment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateListingSegmentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves id naming the view that was not found: if image_selection_logo is absent, id
    // equals R.id.image_selection_logo when the block is left and layout_properties_wrapper is
    // never searched.
    missingId: {
      id = R.id.image_selection_listing;
      ImageSelection imageSelectionListing = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionListing == null) {
        break missingId;
      }

      id = R.id.image_selection_logo;
      ImageSelection imageSelectionLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionLogo == null) {
        break missingId;
      }

      // The root is not searched for by id but cast, which throws ClassCastException if the
      // layout's root is not a LinearLayoutCompat.
      LinearLayoutCompat layoutDetailsWrapper = (LinearLayoutCompat) rootView;

      id = R.id.layout_properties_wrapper;
      LinearLayout layoutPropertiesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPropertiesWrapper == null) {
        break missingId;
      }

      return new FragmentCreateListingSegmentDetailsBinding((LinearLayoutCompat) rootView,
          imageSelectionListing, imageSelectionLogo, layoutDetailsWrapper, layoutPropertiesWrapper);
    }
    // Converts the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
