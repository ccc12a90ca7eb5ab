/*
 * Binds the activity_listing_details layout, rooted at a RelativeLayout, to a holder for
 * twenty-five views beneath that root, including an inner NestedScrollView and four
 * PropertyTitleValueView rows. Both inflate overloads build the tree and hand its root to bind.
 * bind resolves each id in a fixed order and either returns a binding of final references or
 * throws a NullPointerException naming the first id it could not find. The binding keeps no state
 * beyond those references.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.PropertyTitleValueView;
import africa.roam.horizontal.ui.views.TextViewMarkdown;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind through the private constructor, so a binding never exists with a
 * null field.
 */
public final class ActivityListingDetailsBinding implements ViewBinding {
  /**
   * Kept with the concrete RelativeLayout type so getRoot can return it without a cast at call
   * sites.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityListingDetailsButtonApply;

  @NonNull
  public final RelativeLayout activityListingDetailsButtonContact;

  @NonNull
  public final ImageView imageLink;

  @NonNull
  public final ImageView imageShareListing;

  @NonNull
  public final LinearLayout jobFooter;

  @NonNull
  public final LinearLayout layoutContentWrapper;

  @NonNull
  public final LinearLayout layoutOtherListings;

  @NonNull
  public final RelativeLayout layoutScrollChild;

  @NonNull
  public final LinearLayout layoutVerifiedInfo;

  @NonNull
  public final TextView listingDescriptionItemDetailsLabel;

  @NonNull
  public final ShapeableImageView listingDetailAdvertiserLogo;

  /**
   * Declared as the app's TextViewMarkdown, so the layout's listing_detail_description must be
   * that class or a subclass; otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextViewMarkdown listingDetailDescription;

  @NonNull
  public final LinearLayout listingDetailDetailsLayout;

  @NonNull
  public final TextView listingDetailItemDetailsLabel;

  @NonNull
  public final TextView listingDetailPrice;

  @NonNull
  public final TextView listingDetailPriceOriginal;

  @NonNull
  public final TextView listingDetailSeller;

  @NonNull
  public final TextView listingDetailTitle;

  @NonNull
  public final PropertyTitleValueView propertyBrand;

  @NonNull
  public final PropertyTitleValueView propertyCondition;

  @NonNull
  public final PropertyTitleValueView propertyDelivery;

  @NonNull
  public final PropertyTitleValueView propertyLocation;

  /**
   * An inner scroll container found beneath the root; the root itself is a RelativeLayout, so the
   * two are never the same view.
   */
  @NonNull
  public final NestedScrollView scrollMain;

  @NonNull
  public final TextView textMoreFromSeller;

  @NonNull
  public final TextView textVerifiedInfo;

  /**
   * Assigns only and checks nothing, relying on bind to have verified every argument. bind passes
   * them in exactly this order, and many share a type, such as the eight TextView parameters, so a
   * swapped pair would compile and bind the wrong views.
   */
  private ActivityListingDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityListingDetailsButtonApply,
      @NonNull RelativeLayout activityListingDetailsButtonContact, @NonNull ImageView imageLink,
      @NonNull ImageView imageShareListing, @NonNull LinearLayout jobFooter,
      @NonNull LinearLayout layoutContentWrapper, @NonNull LinearLayout layoutOtherListings,
      @NonNull RelativeLayout layoutScrollChild, @NonNull LinearLayout layoutVerifiedInfo,
      @NonNull TextView listingDescriptionItemDetailsLabel,
      @NonNull ShapeableImageView listingDetailAdvertiserLogo,
      @NonNull TextViewMarkdown listingDetailDescription,
      @NonNull LinearLayout listingDetailDetailsLayout,
      @NonNull TextView listingDetailItemDetailsLabel, @NonNull TextView listingDetailPrice,
      @NonNull TextView listingDetailPriceOriginal, @NonNull TextView listingDetailSeller,
      @NonNull TextView listingDetailTitle, @NonNull PropertyTitleValueView propertyBrand,
      @NonNull PropertyTitleValueView propertyCondition,
      @NonNull PropertyTitleValueView propertyDelivery,
      @NonNull PropertyTitleValueView propertyLocation, @NonNull NestedScrollView scrollMain,
      @NonNull TextView textMoreFromSeller, @NonNull TextView textVerifiedInfo) {
    this.rootView = rootView;
    this.activityListingDetailsButtonApply = activityListingDetailsButtonApply;
    this.activityListingDetailsButtonContact = activityListingDetailsButtonContact;
    this.imageLink = imageLink;
    this.imageShareListing = imageShareListing;
    this.jobFooter = jobFooter;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutOtherListings = layoutOtherListings;
    this.layoutScrollChild = layoutScrollChild;
    this.layoutVerifiedInfo = layoutVerifiedInfo;
    this.listingDescriptionItemDetailsLabel = listingDescriptionItemDetailsLabel;
    this.listingDetailAdvertiserLogo = listingDetailAdvertiserLogo;
    this.listingDetailDescription = listingDetailDescription;
    this.listingDetailDetailsLayout = listingDetailDetailsLayout;
    this.listingDetailItemDetailsLabel = listingDetailItemDetailsLabel;
    this.listingDetailPrice = listingDetailPrice;
    this.listingDetailPriceOriginal = listingDetailPriceOriginal;
    this.listingDetailSeller = listingDetailSeller;
    this.listingDetailTitle = listingDetailTitle;
    this.propertyBrand = propertyBrand;
    this.propertyCondition = propertyCondition;
    this.propertyDelivery = propertyDelivery;
    this.propertyLocation = propertyLocation;
    this.scrollMain = scrollMain;
    this.textMoreFromSeller = textMoreFromSeller;
    this.textVerifiedInfo = textVerifiedInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding.getRoot's View return to RelativeLayout, the class the root was cast to
    // in bind.
    return rootView;
  }

  @NonNull
  public static ActivityListingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no container layout params until a
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only lends layout params because attachToRoot is false; attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_listing_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent ends in a
      // NullPointerException here, before any view lookup.
      parent.addView(root);
    }
    // Going through bind gives freshly inflated trees the same missing-view check as views passed
    // in by callers.
    return bind(root);
  }

  @NonNull
  public static ActivityListingDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw
    // below; the return is reached only when all twenty-five views are found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, with both
      // image_link and job_footer absent, the message names image_link and later ids are never
      // searched.
      id = R.id.activity_listing_details_button_apply;
      // findChildViewById searches the root's descendants, not the root itself, and gives null
      // when the root is not a ViewGroup, so such a root fails on this first id.
      RelativeLayout activityListingDetailsButtonApply = ViewBindings.findChildViewById(rootView, id);
      if (activityListingDetailsButtonApply == null) {
        break missingId;
      }

      id = R.id.activity_listing_details_button_contact;
      RelativeLayout activityListingDetailsButtonContact = ViewBindings.findChildViewById(rootView, id);
      if (activityListingDetailsButtonContact == null) {
        break missingId;
      }

      id = R.id.image_link;
      ImageView imageLink = ViewBindings.findChildViewById(rootView, id);
      if (imageLink == null) {
        break missingId;
      }

      id = R.id.image_share_listing;
      ImageView imageShareListing = ViewBindings.findChildViewById(rootView, id);
      if (imageShareListing == null) {
        break missingId;
      }

      id = R.id.job_footer;
      LinearLayout jobFooter = ViewBindings.findChildViewById(rootView, id);
      if (jobFooter == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      LinearLayout layoutContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = R.id.layout_other_listings;
      LinearLayout layoutOtherListings = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherListings == null) {
        break missingId;
      }

      id = R.id.layout_scroll_child;
      RelativeLayout layoutScrollChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollChild == null) {
        break missingId;
      }

      id = R.id.layout_verified_info;
      LinearLayout layoutVerifiedInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifiedInfo == null) {
        break missingId;
      }

      id = R.id.listing_description_item_details_label;
      TextView listingDescriptionItemDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (listingDescriptionItemDetailsLabel == null) {
        break missingId;
      }

      id = R.id.listing_detail_advertiser_logo;
      // The typed assignment means the layout must use this exact class or a subclass; a plain
      // ImageView under listing_detail_advertiser_logo would fail with ClassCastException, not the
      // missing-view error.
      ShapeableImageView listingDetailAdvertiserLogo = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailAdvertiserLogo == null) {
        break missingId;
      }

      id = R.id.listing_detail_description;
      TextViewMarkdown listingDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailDescription == null) {
        break missingId;
      }

      id = R.id.listing_detail_details_layout;
      LinearLayout listingDetailDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailDetailsLayout == null) {
        break missingId;
      }

      id = R.id.listing_detail_item_details_label;
      TextView listingDetailItemDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailItemDetailsLabel == null) {
        break missingId;
      }

      id = R.id.listing_detail_price;
      TextView listingDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailPrice == null) {
        break missingId;
      }

      id = R.id.listing_detail_price_original;
      TextView listingDetailPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailPriceOriginal == null) {
        break missingId;
      }

      id = R.id.listing_detail_seller;
      TextView listingDetailSeller = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailSeller == null) {
        break missingId;
      }

      id = R.id.listing_detail_title;
      TextView listingDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailTitle == null) {
        break missingId;
      }

      id = R.id.property_brand;
      // The four property rows share one type, so only the id decides which view lands in which
      // field; swapped ids in the layout would still compile and fill the wrong fields.
      PropertyTitleValueView propertyBrand = ViewBindings.findChildViewById(rootView, id);
      if (propertyBrand == null) {
        break missingId;
      }

      id = R.id.property_condition;
      PropertyTitleValueView propertyCondition = ViewBindings.findChildViewById(rootView, id);
      if (propertyCondition == null) {
        break missingId;
      }

      id = R.id.property_delivery;
      PropertyTitleValueView propertyDelivery = ViewBindings.findChildViewById(rootView, id);
      if (propertyDelivery == null) {
        break missingId;
      }

      id = R.id.property_location;
      PropertyTitleValueView propertyLocation = ViewBindings.findChildViewById(rootView, id);
      if (propertyLocation == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      NestedScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.text_more_from_seller;
      TextView textMoreFromSeller = ViewBindings.findChildViewById(rootView, id);
      if (textMoreFromSeller == null) {
        break missingId;
      }

      id = R.id.text_verified_info;
      TextView textVerifiedInfo = ViewBindings.findChildViewById(rootView, id);
      if (textVerifiedInfo == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup succeeds, so a root of another class
      // surfaces as ClassCastException rather than the missing-view message.
      return new ActivityListingDetailsBinding((RelativeLayout) rootView,
          activityListingDetailsButtonApply, activityListingDetailsButtonContact, imageLink,
          imageShareListing, jobFooter, layoutContentWrapper, layoutOtherListings, layoutScrollChild,
          layoutVerifiedInfo, listingDescriptionItemDetailsLabel, listingDetailAdvertiserLogo,
          listingDetailDescription, listingDetailDetailsLayout, listingDetailItemDetailsLabel,
          listingDetailPrice, listingDetailPriceOriginal, listingDetailSeller, listingDetailTitle,
          propertyBrand, propertyCondition, propertyDelivery, propertyLocation, scrollMain,
          textMoreFromSeller, textVerifiedInfo);
    }
    // getResourceName yields the full package:type/entry form. For example, a missing
    // text_verified_info gives "Missing required view with ID: <package>:id/text_verified_info".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare nothing and callers are not
    // made to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
