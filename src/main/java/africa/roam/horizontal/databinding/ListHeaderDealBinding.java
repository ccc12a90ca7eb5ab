/*
 * Binds the list_header_deal layout, whose root is a LinearLayoutCompat, to the app's ListingView
 * and an instructions TextView. Either inflate overload builds the tree and passes its root to
 * bind. bind looks up both children by id in a fixed order and throws a NullPointerException with
 * the resource name of the first one it cannot find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ListingView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListHeaderDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as ListingView from the app's ui.views package; the view with id listing_view has to be
   * that class for the lookup's typed result to hold.
   */
  @NonNull
  public final ListingView listingView;

  @NonNull
  public final TextView textInstructions;

  private ListHeaderDealBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListingView listingView, @NonNull TextView textInstructions) {
    this.rootView = rootView;
    this.listingView = listingView;
    this.textInstructions = textInstructions;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_header_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderDealBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // listing_view is checked before text_instructions, so if both are absent, the message names
    // listing_view.
    missingId: {
      id = R.id.listing_view;
      ListingView listingView = ViewBindings.findChildViewById(rootView, id);
      if (listingView == null) {
        break missingId;
      }

      id = R.id.text_instructions;
      TextView textInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat, the AppCompat class, not a plain
      // LinearLayout.
      return new ListHeaderDealBinding((LinearLayoutCompat) rootView, listingView,
          textInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
