/*
 * Binds the landing_card_listing_list layout, whose root is a LinearLayout, to a title wrapper, a
 * RecyclerView of listings and two text views. Either inflate overload builds the tree and passes
 * its root to bind. bind resolves the four required ids in a fixed order and stops at the first
 * one missing, throwing a NullPointerException with that id's resource name. All lookups search
 * under the root, so a view nested inside the title wrapper is still found.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LandingCardListingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RelativeLayout for the title row, kept as its own field next to the title and view-all
   * text views.
   */
  @NonNull
  public final RelativeLayout layoutTitleWrapper;

  /**
   * The RecyclerView is only referenced here; setting its adapter and layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerListings;

  @NonNull
  public final TextView textCardTitle;

  @NonNull
  public final TextView textViewAll;

  private LandingCardListingListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutTitleWrapper, @NonNull RecyclerView recyclerListings,
      @NonNull TextView textCardTitle, @NonNull TextView textViewAll) {
    this.rootView = rootView;
    this.layoutTitleWrapper = layoutTitleWrapper;
    this.recyclerListings = recyclerListings;
    this.textCardTitle = textCardTitle;
    this.textViewAll = textViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardListingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardListingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true,
    // after which bind runs on it.
    View root = inflater.inflate(R.layout.landing_card_listing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardListingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order of checks: layout_title_wrapper, recycler_listings, text_card_title, text_view_all.
    // For a layout that has the wrapper but neither the recycler nor the view-all text, the
    // message names recycler_listings.
    missingId: {
      id = R.id.layout_title_wrapper;
      RelativeLayout layoutTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWrapper == null) {
        break missingId;
      }

      id = R.id.recycler_listings;
      RecyclerView recyclerListings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListings == null) {
        break missingId;
      }

      id = R.id.text_card_title;
      TextView textCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardTitle == null) {
        break missingId;
      }

      id = R.id.text_view_all;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even after all four lookups have
      // succeeded.
      return new LandingCardListingListBinding((LinearLayout) rootView, layoutTitleWrapper,
          recyclerListings, textCardTitle, textViewAll);
    }
    // id is left holding the lookup that failed, which is turned into a package:type/name string
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
