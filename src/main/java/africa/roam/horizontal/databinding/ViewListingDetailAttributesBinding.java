/*
 * Binds the listing detail attribute layout, a LinearLayout root holding a key TextView and a
 * value TextView. The inflate overloads create the tree and call bind. bind resolves
 * view_listing_detail_attributes_key before view_listing_detail_attributes_value and builds the
 * binding only when both exist. A missing one produces a NullPointerException with that id's
 * resource name.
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

public final class ViewListingDetailAttributesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the TextView found under view_listing_detail_attributes_key; the constructor sets it
   * once.
   */
  @NonNull
  public final TextView viewListingDetailAttributesKey;

  @NonNull
  public final TextView viewListingDetailAttributesValue;

  /**
   * Private; only bind creates instances, after both lookups have succeeded.
   */
  private ViewListingDetailAttributesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewListingDetailAttributesKey,
      @NonNull TextView viewListingDetailAttributesValue) {
    this.rootView = rootView;
    this.viewListingDetailAttributesKey = viewListingDetailAttributesKey;
    this.viewListingDetailAttributesValue = viewListingDetailAttributesValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListingDetailAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListingDetailAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's own root, which bind casts; attaching, when asked, is done
    // next.
    View root = inflater.inflate(R.layout.view_listing_detail_attributes, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListingDetailAttributesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that lookup's id.
    missingId: {
      id = R.id.view_listing_detail_attributes_key;
      TextView viewListingDetailAttributesKey = ViewBindings.findChildViewById(rootView, id);
      if (viewListingDetailAttributesKey == null) {
        break missingId;
      }

      id = R.id.view_listing_detail_attributes_value;
      TextView viewListingDetailAttributesValue = ViewBindings.findChildViewById(rootView, id);
      if (viewListingDetailAttributesValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ViewListingDetailAttributesBinding((LinearLayout) rootView,
          viewListingDetailAttributesKey, viewListingDetailAttributesValue);
    }
    // getResourceName converts the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
