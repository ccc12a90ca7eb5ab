/*
 * Binds the row_listing_item_my_listings layout, whose root is a CardView, to fifteen typed child
 * fields so callers can use the row's buttons, texts, checkbox, image and banner without their own
 * lookups. Both inflate overloads build the view tree and pass its root to bind. Bind finds every
 * child by id in a fixed order and only then calls the private constructor. A caller that already
 * holds an inflated row, such as a recycled item view, can call bind directly. An instance only
 * stores view references, so it stays usable for as long as those views do.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ListingPriorityBanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class RowListingItemMyListingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Barriers are looked up and held like any other child, so the layout must still contain both of
   * them or bind fails.
   */
  @NonNull
  public final Barrier barrierActions;

  @NonNull
  public final Barrier barrierStatus;

  @NonNull
  public final MaterialButton buttonRenew;

  @NonNull
  public final MaterialButton buttonUpgrade;

  @NonNull
  public final CheckBox checkboxSelectListing;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ListingPriorityBanner listingPriorityImageText;

  @NonNull
  public final TextView textActions;

  @NonNull
  public final TextView textCountEnquiries;

  @NonNull
  public final TextView textCountNumberViews;

  @NonNull
  public final TextView textCountViews;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceOriginal;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, and only after every one of the fifteen lookups has
   * returned a non-null view.
   */
  private RowListingItemMyListingsBinding(@NonNull CardView rootView,
      @NonNull Barrier barrierActions, @NonNull Barrier barrierStatus,
      @NonNull MaterialButton buttonRenew, @NonNull MaterialButton buttonUpgrade,
      @NonNull CheckBox checkboxSelectListing, @NonNull ImageView imageMain,
      @NonNull ListingPriorityBanner listingPriorityImageText, @NonNull TextView textActions,
      @NonNull TextView textCountEnquiries, @NonNull TextView textCountNumberViews,
      @NonNull TextView textCountViews, @NonNull TextView textPrice,
      @NonNull TextView textPriceOriginal, @NonNull TextView textStatus,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.barrierActions = barrierActions;
    this.barrierStatus = barrierStatus;
    this.buttonRenew = buttonRenew;
    this.buttonUpgrade = buttonUpgrade;
    this.checkboxSelectListing = checkboxSelectListing;
    this.imageMain = imageMain;
    this.listingPriorityImageText = listingPriorityImageText;
    this.textActions = textActions;
    this.textCountEnquiries = textCountEnquiries;
    this.textCountNumberViews = textCountNumberViews;
    this.textCountViews = textCountViews;
    this.textPrice = textPrice;
    this.textPriceOriginal = textPriceOriginal;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListingItemMyListingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned row has no parent. The caller must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListingItemMyListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout parameters resolve against it, while attachToRoot
    // stays false so inflate returns the row root rather than the parent. A true attachToParent
    // therefore requires a non-null parent, or the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.row_listing_item_my_listings, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps root pointing at the row itself, which bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListingItemMyListingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, skips the constructor and lands at the throw
    // with id still set to the failing lookup. For example, if barrier_actions is found but
    // barrier_status is absent, id holds R.id.barrier_status and the remaining thirteen lookups
    // never run. As a result, only the first missing view in this order is reported.
    missingId: {
      id = R.id.barrier_actions;
      Barrier barrierActions = ViewBindings.findChildViewById(rootView, id);
      if (barrierActions == null) {
        break missingId;
      }

      id = R.id.barrier_status;
      Barrier barrierStatus = ViewBindings.findChildViewById(rootView, id);
      if (barrierStatus == null) {
        break missingId;
      }

      id = R.id.button_renew;
      MaterialButton buttonRenew = ViewBindings.findChildViewById(rootView, id);
      if (buttonRenew == null) {
        break missingId;
      }

      id = R.id.button_upgrade;
      MaterialButton buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.checkbox_select_listing;
      CheckBox checkboxSelectListing = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectListing == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.listing_priority_image_text;
      ListingPriorityBanner listingPriorityImageText = ViewBindings.findChildViewById(rootView, id);
      if (listingPriorityImageText == null) {
        break missingId;
      }

      id = R.id.text_actions;
      TextView textActions = ViewBindings.findChildViewById(rootView, id);
      if (textActions == null) {
        break missingId;
      }

      id = R.id.text_count_enquiries;
      TextView textCountEnquiries = ViewBindings.findChildViewById(rootView, id);
      if (textCountEnquiries == null) {
        break missingId;
      }

      id = R.id.text_count_number_views;
      TextView textCountNumberViews = ViewBindings.findChildViewById(rootView, id);
      if (textCountNumberViews == null) {
        break missingId;
      }

      id = R.id.text_count_views;
      TextView textCountViews = ViewBindings.findChildViewById(rootView, id);
      if (textCountViews == null) {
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

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView. Another root type passes every lookup and
      // then fails here with ClassCastException.
      return new RowListingItemMyListingsBinding((CardView) rootView, barrierActions, barrierStatus,
          buttonRenew, buttonUpgrade, checkboxSelectListing, imageMain, listingPriorityImageText,
          textActions, textCountEnquiries, textCountNumberViews, textCountViews, textPrice,
          textPriceOriginal, textStatus, textTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
