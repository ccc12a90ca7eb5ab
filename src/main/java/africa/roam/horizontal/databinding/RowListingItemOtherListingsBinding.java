/*
 * Binds the row_listing_item_other_listings layout, a FrameLayout row with an image, a price and a
 * title, to typed fields. Both inflate overloads build the tree and hand its root to bind, which
 * finds the three children by id and then calls the private constructor. The root does double duty
 * as the frameListingLight field.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowListingItemOtherListingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, so it is always present and needs no lookup.
   */
  @NonNull
  public final FrameLayout frameListingLight;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  private RowListingItemOtherListingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameListingLight, @NonNull ImageView imageMain,
      @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameListingLight = frameListingLight;
    this.imageMain = imageMain;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListingItemOtherListingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListingItemOtherListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the row itself. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.row_listing_item_other_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListingItemOtherListingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is taken as frameListingLight directly, so this step cannot fail the way the
      // child lookups can. A root that is not a FrameLayout throws ClassCastException here, before
      // any lookup runs.
      FrameLayout frameListingLight = (FrameLayout) rootView;

      // A failed lookup breaks out with id still naming it, so only the first missing view of the
      // three is reported.
      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new RowListingItemOtherListingsBinding((FrameLayout) rootView, frameListingLight,
          imageMain, textPrice, textTitle);
    }
    // Reached only through a break. The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
