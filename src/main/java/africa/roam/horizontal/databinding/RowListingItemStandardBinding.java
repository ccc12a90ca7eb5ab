/*
 * Binds the row_listing_item_standard layout, a FrameLayout row showing a listing with its
 * advertiser and contact icons, to sixteen typed fields. Both inflate overloads build the tree and
 * pass its root to bind. Bind takes the root itself as frameListingLight, looks up the other
 * fifteen children by id in a fixed order, and calls the private constructor only when all are
 * found. An instance holds nothing but these references, so it can be reused with a recycled row
 * as long as the views stay in place.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ListingPriorityBanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class RowListingItemStandardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, set from the root cast rather than found by id, so it is never
   * missing.
   */
  @NonNull
  public final FrameLayout frameListingLight;

  @NonNull
  public final ShapeableImageView imageAdvertiserLogo;

  /**
   * The chat, link, phone and WhatsApp icons are ShapeableImageView, so bind requires those ids to
   * refer to that class or a subclass in the layout.
   */
  @NonNull
  public final ShapeableImageView imageChat;

  @NonNull
  public final ShapeableImageView imageLink;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ShapeableImageView imagePhone;

  @NonNull
  public final ImageView imageVerified;

  @NonNull
  public final ShapeableImageView imageWhatsapp;

  /**
   * Both layout containers are found by id like leaf views. Their children that appear as fields
   * here are still looked up separately, not through these containers.
   */
  @NonNull
  public final LinearLayoutCompat layoutAdvertiser;

  @NonNull
  public final LinearLayoutCompat layoutWrapperContact;

  @NonNull
  public final ListingPriorityBanner listingPriorityImageText;

  @NonNull
  public final TextView textAdvertiserName;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceOriginal;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so callers obtain instances only from bind, after all lookups have succeeded.
   */
  private RowListingItemStandardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameListingLight, @NonNull ShapeableImageView imageAdvertiserLogo,
      @NonNull ShapeableImageView imageChat, @NonNull ShapeableImageView imageLink,
      @NonNull ImageView imageMain, @NonNull ShapeableImageView imagePhone,
      @NonNull ImageView imageVerified, @NonNull ShapeableImageView imageWhatsapp,
      @NonNull LinearLayoutCompat layoutAdvertiser,
      @NonNull LinearLayoutCompat layoutWrapperContact,
      @NonNull ListingPriorityBanner listingPriorityImageText,
      @NonNull TextView textAdvertiserName, @NonNull TextView textLocation,
      @NonNull TextView textPrice, @NonNull TextView textPriceOriginal,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameListingLight = frameListingLight;
    this.imageAdvertiserLogo = imageAdvertiserLogo;
    this.imageChat = imageChat;
    this.imageLink = imageLink;
    this.imageMain = imageMain;
    this.imagePhone = imagePhone;
    this.imageVerified = imageVerified;
    this.imageWhatsapp = imageWhatsapp;
    this.layoutAdvertiser = layoutAdvertiser;
    this.layoutWrapperContact = layoutWrapperContact;
    this.listingPriorityImageText = listingPriorityImageText;
    this.textAdvertiserName = textAdvertiserName;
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
  public static RowListingItemStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListingItemStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root's layout parameters can resolve. attachToRoot stays
    // false so inflate returns the row root, which bind expects. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_listing_item_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListingItemStandardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Taking the root as frameListingLight needs no lookup. If the layout root is not a
      // FrameLayout, this cast throws ClassCastException before any child is checked.
      FrameLayout frameListingLight = (FrameLayout) rootView;

      // Each lookup that returns null breaks out with id still holding its id. For example, if
      // image_link is absent, image_advertiser_logo and image_chat have already been found, the
      // remaining twelve lookups are skipped, and the error names image_link. Only the first
      // missing view in this order is ever reported.
      id = R.id.image_advertiser_logo;
      ShapeableImageView imageAdvertiserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageAdvertiserLogo == null) {
        break missingId;
      }

      id = R.id.image_chat;
      ShapeableImageView imageChat = ViewBindings.findChildViewById(rootView, id);
      if (imageChat == null) {
        break missingId;
      }

      id = R.id.image_link;
      ShapeableImageView imageLink = ViewBindings.findChildViewById(rootView, id);
      if (imageLink == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ShapeableImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.image_verified;
      ImageView imageVerified = ViewBindings.findChildViewById(rootView, id);
      if (imageVerified == null) {
        break missingId;
      }

      id = R.id.image_whatsapp;
      ShapeableImageView imageWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imageWhatsapp == null) {
        break missingId;
      }

      id = R.id.layout_advertiser;
      LinearLayoutCompat layoutAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvertiser == null) {
        break missingId;
      }

      id = R.id.layout_wrapper_contact;
      LinearLayoutCompat layoutWrapperContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutWrapperContact == null) {
        break missingId;
      }

      id = R.id.listing_priority_image_text;
      ListingPriorityBanner listingPriorityImageText = ViewBindings.findChildViewById(rootView, id);
      if (listingPriorityImageText == null) {
        break missingId;
      }

      id = R.id.text_advertiser_name;
      TextView textAdvertiserName = ViewBindings.findChildViewById(rootView, id);
      if (textAdvertiserName == null) {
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

      // Reached only when all fifteen lookups returned views. rootView is passed twice in effect,
      // once as the root and once as frameListingLight.
      return new RowListingItemStandardBinding((FrameLayout) rootView, frameListingLight,
          imageAdvertiserLogo, imageChat, imageLink, imageMain, imagePhone, imageVerified,
          imageWhatsapp, layoutAdvertiser, layoutWrapperContact, listingPriorityImageText,
          textAdvertiserName, textLocation, textPrice, textPriceOriginal, textTitle);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
