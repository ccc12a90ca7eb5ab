/*
 * Binds the header_listing_list_recycler_view layout to typed fields. Either inflate overload
 * builds the view tree from that resource and passes the root to bind. bind looks up the two
 * required children by id and either returns a binding that holds them or throws an error naming
 * the first id it could not find. After that the binding only keeps the references in final fields
 * and does no further lookups.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and its two required children; each instance is created only through bind, so
 * every field is non-null.
 */
public final class HeaderListingListRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCategories;

  @NonNull
  public final TextView textInfoDescription;

  private HeaderListingListRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCategories, @NonNull TextView textInfoDescription) {
    this.rootView = rootView;
    this.layoutCategories = layoutCategories;
    this.textInfoDescription = textInfoDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListingListRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderListingListRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added afterwards only when asked, so the
    // parent can still supply layout params without being changed; bind then sees the same root
    // either way.
    View root = inflater.inflate(R.layout.header_listing_list_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderListingListRecyclerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below with id still set to
    // the view that failed, so the first missing view is the one reported: if both are absent, the
    // message names layout_categories.
    missingId: {
      id = R.id.layout_categories;
      LinearLayout layoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.text_info_description;
      TextView textInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInfoDescription == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type ends in a
      // ClassCastException here, not in the missing-view message.
      return new HeaderListingListRecyclerViewBinding((LinearLayout) rootView, layoutCategories,
          textInfoDescription);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
