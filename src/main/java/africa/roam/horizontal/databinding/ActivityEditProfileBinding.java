/*
 * Ties the edit-profile layout to typed fields: a ScrollView root plus 25 required child views.
 * These cover avatar images, name, location, delivery, email, phone and password inputs, four save
 * buttons, and Facebook and Google connect and disconnect buttons. The inflate overloads inflate
 * R.layout.activity_edit_profile and pass the result to bind. bind looks up every id under the
 * root and either builds the binding through the private constructor or throws, naming the first
 * id it could not find. Once built, all fields are final, so the binding keeps the view references
 * found at bind time.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.EditTextCountryCode;
import africa.roam.horizontal.ui.views.Switch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * class; the named fields serve callers that know the layout.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view stays private and is exposed only through getRoot, which narrows
   * the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Barriers are constraint helpers with no content of their own; they are still bound, and bind
   * fails if either id is absent, just as for any visible view.
   */
  @NonNull
  public final Barrier barrierImageAvatarBottom;

  @NonNull
  public final Barrier barrierImageAvatarEnd;

  /**
   * Facebook and Google each get a separate connect and disconnect button; the binding only holds
   * them, and any choice of which one to show is left to the caller.
   */
  @NonNull
  public final MaterialButton buttonFacebookConnect;

  @NonNull
  public final MaterialButton buttonFacebookDisconnect;

  @NonNull
  public final MaterialButton buttonGoogleConnect;

  @NonNull
  public final MaterialButton buttonGoogleDisconnect;

  @NonNull
  public final MaterialButton buttonSaveEmailChanges;

  @NonNull
  public final MaterialButton buttonSavePasswordChanges;

  @NonNull
  public final MaterialButton buttonSavePhoneChanges;

  @NonNull
  public final MaterialButton buttonSaveProfileChanges;

  @NonNull
  public final MaterialDivider dividerSocialMediaAccount;

  /**
   * EditTextCountryCode and the EditText fields below come from africa.roam.horizontal.ui.views,
   * not android.widget, so their methods are those of the app's own classes.
   */
  @NonNull
  public final EditTextCountryCode editCountryCode;

  @NonNull
  public final EditText editDeliveryDetails;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editLocation;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPasswordConfirm;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final ImageView imageEditAvatar;

  @NonNull
  public final ShapeableImageView imageNoAvatar;

  /**
   * Switch is likewise the app's own ui.views class, not android.widget.Switch.
   */
  @NonNull
  public final Switch switchDeliveryOffered;

  @NonNull
  public final TextView textLocalOnly;

  @NonNull
  public final TextView textSocialMediaAccounts;

  private ActivityEditProfileBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrierImageAvatarBottom, @NonNull Barrier barrierImageAvatarEnd,
      @NonNull MaterialButton buttonFacebookConnect,
      @NonNull MaterialButton buttonFacebookDisconnect,
      @NonNull MaterialButton buttonGoogleConnect,
      @NonNull MaterialButton buttonGoogleDisconnect,
      @NonNull MaterialButton buttonSaveEmailChanges,
      @NonNull MaterialButton buttonSavePasswordChanges,
      @NonNull MaterialButton buttonSavePhoneChanges,
      @NonNull MaterialButton buttonSaveProfileChanges,
      @NonNull MaterialDivider dividerSocialMediaAccount,
      @NonNull EditTextCountryCode editCountryCode, @NonNull EditText editDeliveryDetails,
      @NonNull EditText editEmail, @NonNull EditText editLocation, @NonNull EditText editName,
      @NonNull EditText editPassword, @NonNull EditText editPasswordConfirm,
      @NonNull EditText editPhoneNumber, @NonNull ShapeableImageView imageAvatar,
      @NonNull ImageView imageEditAvatar, @NonNull ShapeableImageView imageNoAvatar,
      @NonNull Switch switchDeliveryOffered, @NonNull TextView textLocalOnly,
      @NonNull TextView textSocialMediaAccounts) {
    this.rootView = rootView;
    this.barrierImageAvatarBottom = barrierImageAvatarBottom;
    this.barrierImageAvatarEnd = barrierImageAvatarEnd;
    this.buttonFacebookConnect = buttonFacebookConnect;
    this.buttonFacebookDisconnect = buttonFacebookDisconnect;
    this.buttonGoogleConnect = buttonGoogleConnect;
    this.buttonGoogleDisconnect = buttonGoogleDisconnect;
    this.buttonSaveEmailChanges = buttonSaveEmailChanges;
    this.buttonSavePasswordChanges = buttonSavePasswordChanges;
    this.buttonSavePhoneChanges = buttonSavePhoneChanges;
    this.buttonSaveProfileChanges = buttonSaveProfileChanges;
    this.dividerSocialMediaAccount = dividerSocialMediaAccount;
    this.editCountryCode = editCountryCode;
    this.editDeliveryDetails = editDeliveryDetails;
    this.editEmail = editEmail;
    this.editLocation = editLocation;
    this.editName = editName;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.editPhoneNumber = editPhoneNumber;
    this.imageAvatar = imageAvatar;
    this.imageEditAvatar = imageEditAvatar;
    this.imageNoAvatar = imageNoAvatar;
    this.switchDeliveryOffered = switchDeliveryOffered;
    this.textLocalOnly = textLocalOnly;
    this.textSocialMediaAccounts = textSocialMediaAccounts;
  }

  /**
   * Returns the same ScrollView that was passed to bind, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: no container layout params are applied and nothing
   * is attached.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and the returned view is the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Attaching by hand afterwards keeps root pointing at the inflated view; a true attachToParent
    // requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every id, so an inflated layout that lacks any of them fails here rather than at
    // first use of a field.
    return bind(root);
  }

  /**
   * Works on a view already inflated elsewhere; rootView must be the layout's top ScrollView,
   * because it is cast to that type once every child is found.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are missing the error names the
      // earliest one in the sequence, starting with barrier_image_avatar_bottom.
      id = R.id.barrier_image_avatar_bottom;
      // findChildViewById searches the children of rootView, not rootView itself, and infers its
      // type from this variable, so a view with this id but of another class fails with
      // ClassCastException rather than with the missing-view error.
      Barrier barrierImageAvatarBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierImageAvatarBottom == null) {
        break missingId;
      }

      id = R.id.barrier_image_avatar_end;
      Barrier barrierImageAvatarEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierImageAvatarEnd == null) {
        break missingId;
      }

      id = R.id.button_facebook_connect;
      MaterialButton buttonFacebookConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookConnect == null) {
        break missingId;
      }

      id = R.id.button_facebook_disconnect;
      MaterialButton buttonFacebookDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookDisconnect == null) {
        break missingId;
      }

      id = R.id.button_google_connect;
      MaterialButton buttonGoogleConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogleConnect == null) {
        break missingId;
      }

      id = R.id.button_google_disconnect;
      MaterialButton buttonGoogleDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogleDisconnect == null) {
        break missingId;
      }

      id = R.id.button_save_email_changes;
      MaterialButton buttonSaveEmailChanges = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveEmailChanges == null) {
        break missingId;
      }

      id = R.id.button_save_password_changes;
      MaterialButton buttonSavePasswordChanges = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavePasswordChanges == null) {
        break missingId;
      }

      id = R.id.button_save_phone_changes;
      MaterialButton buttonSavePhoneChanges = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavePhoneChanges == null) {
        break missingId;
      }

      id = R.id.button_save_profile_changes;
      MaterialButton buttonSaveProfileChanges = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveProfileChanges == null) {
        break missingId;
      }

      id = R.id.divider_social_media_account;
      MaterialDivider dividerSocialMediaAccount = ViewBindings.findChildViewById(rootView, id);
      if (dividerSocialMediaAccount == null) {
        break missingId;
      }

      id = R.id.edit_country_code;
      EditTextCountryCode editCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (editCountryCode == null) {
        break missingId;
      }

      id = R.id.edit_delivery_details;
      EditText editDeliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (editDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_location;
      EditText editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_password_confirm;
      EditText editPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ShapeableImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_edit_avatar;
      ImageView imageEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageEditAvatar == null) {
        break missingId;
      }

      id = R.id.image_no_avatar;
      ShapeableImageView imageNoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageNoAvatar == null) {
        break missingId;
      }

      id = R.id.switch_delivery_offered;
      Switch switchDeliveryOffered = ViewBindings.findChildViewById(rootView, id);
      if (switchDeliveryOffered == null) {
        break missingId;
      }

      id = R.id.text_local_only;
      TextView textLocalOnly = ViewBindings.findChildViewById(rootView, id);
      if (textLocalOnly == null) {
        break missingId;
      }

      id = R.id.text_social_media_accounts;
      TextView textSocialMediaAccounts = ViewBindings.findChildViewById(rootView, id);
      if (textSocialMediaAccounts == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a ScrollView.
      return new ActivityEditProfileBinding((ScrollView) rootView, barrierImageAvatarBottom,
          barrierImageAvatarEnd, buttonFacebookConnect, buttonFacebookDisconnect,
          buttonGoogleConnect, buttonGoogleDisconnect, buttonSaveEmailChanges,
          buttonSavePasswordChanges, buttonSavePhoneChanges, buttonSaveProfileChanges,
          dividerSocialMediaAccount, editCountryCode, editDeliveryDetails, editEmail, editLocation,
          editName, editPassword, editPasswordConfirm, editPhoneNumber, imageAvatar,
          imageEditAvatar, imageNoAvatar, switchDeliveryOffered, textLocalOnly,
          textSocialMediaAccounts);
    }
    // Turns the numeric id into its full resource name, for example package:id/edit_email, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException, so code that catches failures from
    // bind must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
