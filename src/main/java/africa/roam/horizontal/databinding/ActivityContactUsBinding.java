/*
 * Binds the activity_contact_us layout, rooted in a ScrollView, to typed references for its
 * eighteen required child views: buttons, edit fields, details blocks and social icons. The
 * inflate methods build the tree and delegate to bind. bind looks up every id in a fixed order,
 * stops at the first one with no matching view and throws a NullPointerException naming it. Only
 * when all eighteen are found does it call the private constructor, so every public field of a
 * returned binding is non-null and fixed for the binding's lifetime.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.EditTextCountryCode;
import africa.roam.horizontal.ui.views.ImageSocialCircle;
import africa.roam.horizontal.ui.views.LayoutDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; none of the public fields refers to the root itself.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonOpenMaps;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final EditTextCountryCode editCountryCode;

  /**
   * The import makes this africa.roam.horizontal.ui.views.EditText, not the Android widget, so the
   * matching views in the layout must be of that class or a subclass.
   */
  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final LayoutDetails layoutDetailsBusinessAddress;

  @NonNull
  public final LayoutDetails layoutDetailsContactDetails;

  @NonNull
  public final LayoutDetails layoutDetailsPostalAddress;

  @NonNull
  public final LayoutDetails layoutDetailsWorkingHours;

  @NonNull
  public final LinearLayout layoutSocialLinks;

  @NonNull
  public final ImageSocialCircle socialFacebook;

  @NonNull
  public final ImageSocialCircle socialGooglePlus;

  @NonNull
  public final ImageSocialCircle socialInstagram;

  @NonNull
  public final ImageSocialCircle socialPinterest;

  @NonNull
  public final ImageSocialCircle socialTwitter;

  @NonNull
  public final ImageSocialCircle socialYoutube;

  /**
   * Assigns each argument to the field of the same name. The argument order must match the call in
   * bind exactly, because many neighbours share a type, such as the four LayoutDetails and six
   * ImageSocialCircle views, and a swap would still compile.
   */
  private ActivityContactUsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonOpenMaps, @NonNull MaterialButton buttonSubmit,
      @NonNull EditTextCountryCode editCountryCode, @NonNull EditText editEmail,
      @NonNull EditText editMessage, @NonNull EditText editName, @NonNull EditText editPhoneNumber,
      @NonNull LayoutDetails layoutDetailsBusinessAddress,
      @NonNull LayoutDetails layoutDetailsContactDetails,
      @NonNull LayoutDetails layoutDetailsPostalAddress,
      @NonNull LayoutDetails layoutDetailsWorkingHours, @NonNull LinearLayout layoutSocialLinks,
      @NonNull ImageSocialCircle socialFacebook, @NonNull ImageSocialCircle socialGooglePlus,
      @NonNull ImageSocialCircle socialInstagram, @NonNull ImageSocialCircle socialPinterest,
      @NonNull ImageSocialCircle socialTwitter, @NonNull ImageSocialCircle socialYoutube) {
    this.rootView = rootView;
    this.buttonOpenMaps = buttonOpenMaps;
    this.buttonSubmit = buttonSubmit;
    this.editCountryCode = editCountryCode;
    this.editEmail = editEmail;
    this.editMessage = editMessage;
    this.editName = editName;
    this.editPhoneNumber = editPhoneNumber;
    this.layoutDetailsBusinessAddress = layoutDetailsBusinessAddress;
    this.layoutDetailsContactDetails = layoutDetailsContactDetails;
    this.layoutDetailsPostalAddress = layoutDetailsPostalAddress;
    this.layoutDetailsWorkingHours = layoutDetailsWorkingHours;
    this.layoutSocialLinks = layoutSocialLinks;
    this.socialFacebook = socialFacebook;
    this.socialGooglePlus = socialGooglePlus;
    this.socialInstagram = socialInstagram;
    this.socialPinterest = socialPinterest;
    this.socialTwitter = socialTwitter;
    this.socialYoutube = socialYoutube;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that attaching happens only below and only when asked;
    // passing parent still lets the inflater give the root layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the error code after the block, which is
    // unreachable otherwise. Each id is assigned before its lookup, so after a break id is always
    // the one that failed.
    missingId: {
      id = R.id.button_open_maps;
      MaterialButton buttonOpenMaps = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenMaps == null) {
        break missingId;
      }

      id = R.id.button_submit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_country_code;
      EditTextCountryCode editCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (editCountryCode == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      // The four details blocks share one type, so each is told apart only by its id; renaming an
      // id in the layout needs the matching change here.
      id = R.id.layout_details_business_address;
      LayoutDetails layoutDetailsBusinessAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsBusinessAddress == null) {
        break missingId;
      }

      id = R.id.layout_details_contact_details;
      LayoutDetails layoutDetailsContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsContactDetails == null) {
        break missingId;
      }

      id = R.id.layout_details_postal_address;
      LayoutDetails layoutDetailsPostalAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsPostalAddress == null) {
        break missingId;
      }

      id = R.id.layout_details_working_hours;
      LayoutDetails layoutDetailsWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsWorkingHours == null) {
        break missingId;
      }

      id = R.id.layout_social_links;
      LinearLayout layoutSocialLinks = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialLinks == null) {
        break missingId;
      }

      // The six social icons are checked in the order facebook, google_plus, instagram, pinterest,
      // twitter, youtube, so when several are missing, the earliest in that list is named.
      id = R.id.social_facebook;
      ImageSocialCircle socialFacebook = ViewBindings.findChildViewById(rootView, id);
      if (socialFacebook == null) {
        break missingId;
      }

      id = R.id.social_google_plus;
      ImageSocialCircle socialGooglePlus = ViewBindings.findChildViewById(rootView, id);
      if (socialGooglePlus == null) {
        break missingId;
      }

      id = R.id.social_instagram;
      ImageSocialCircle socialInstagram = ViewBindings.findChildViewById(rootView, id);
      if (socialInstagram == null) {
        break missingId;
      }

      id = R.id.social_pinterest;
      ImageSocialCircle socialPinterest = ViewBindings.findChildViewById(rootView, id);
      if (socialPinterest == null) {
        break missingId;
      }

      id = R.id.social_twitter;
      ImageSocialCircle socialTwitter = ViewBindings.findChildViewById(rootView, id);
      if (socialTwitter == null) {
        break missingId;
      }

      id = R.id.social_youtube;
      ImageSocialCircle socialYoutube = ViewBindings.findChildViewById(rootView, id);
      if (socialYoutube == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ScrollView then
      // fails with ClassCastException instead of the missing-view error.
      return new ActivityContactUsBinding((ScrollView) rootView, buttonOpenMaps, buttonSubmit,
          editCountryCode, editEmail, editMessage, editName, editPhoneNumber,
          layoutDetailsBusinessAddress, layoutDetailsContactDetails, layoutDetailsPostalAddress,
          layoutDetailsWorkingHours, layoutSocialLinks, socialFacebook, socialGooglePlus,
          socialInstagram, socialPinterest, socialTwitter, socialYoutube);
    }
    // If only edit_name is missing, the five lookups before it succeed, the sixth breaks, and the
    // message carries the full resource name of edit_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
