/*
 * Binds the activity_login layout, rooted at a NestedScrollView, to a holder for fourteen views
 * beneath that root. inflate builds the tree and passes it to bind. bind resolves every id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. Instances
 * exist only through bind, so each public field is non-null once a binding is returned.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.EditTextCountryCode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * LoginButton and, further down, SignInButton are library widget types, so the layout views with
   * these ids must be those classes or subclasses; otherwise the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LoginButton buttonFacebookLogin;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final EditTextCountryCode editCountryCode;

  /**
   * EditText is the app's own class from its ui.views package, imported in place of
   * android.widget.EditText; both the password and phone-number views must be instances of it.
   */
  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final ShapeableImageView imageFacebookLogin;

  @NonNull
  public final ShapeableImageView imageGoogleLogin;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout layoutFields;

  @NonNull
  public final LinearLayout layoutSocialLogins;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final TextView textOr;

  /**
   * Assigns only and checks nothing; bind passes arguments in exactly this order. Five pairs of
   * parameters share a type, for example editPassword and editPhoneNumber, so swapping two
   * arguments would compile and bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull LoginButton buttonFacebookLogin, @NonNull MaterialButton buttonLogin,
      @NonNull MaterialButton buttonRegister, @NonNull EditTextCountryCode editCountryCode,
      @NonNull EditText editPassword, @NonNull EditText editPhoneNumber,
      @NonNull SignInButton googleSignInButton, @NonNull ShapeableImageView imageFacebookLogin,
      @NonNull ShapeableImageView imageGoogleLogin, @NonNull ImageView imageLogo,
      @NonNull LinearLayout layoutFields, @NonNull LinearLayout layoutSocialLogins,
      @NonNull TextView textForgotPassword, @NonNull TextView textOr) {
    this.rootView = rootView;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.editCountryCode = editCountryCode;
    this.editPassword = editPassword;
    this.editPhoneNumber = editPhoneNumber;
    this.googleSignInButton = googleSignInButton;
    this.imageFacebookLogin = imageFacebookLogin;
    this.imageGoogleLogin = imageGoogleLogin;
    this.imageLogo = imageLogo;
    this.layoutFields = layoutFields;
    this.layoutSocialLogins = layoutSocialLogins;
    this.textForgotPassword = textForgotPassword;
    this.textOr = textOr;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrows ViewBinding.getRoot's View return to NestedScrollView, so callers can use scroll
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root carries no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params here; attachment is done by addView below, which
    // fails with a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block, skipping the return and reaching the
    // throw; the return is reached only when all fourteen views were found.
    missingId: {
      id = R.id.button_facebook_login;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null at once
      // when rootView is not a ViewGroup, so such a root always fails here and is reported as
      // button_facebook_login.
      LoginButton buttonFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.button_login;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_register;
      MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.edit_country_code;
      EditTextCountryCode editCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (editCountryCode == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.image_facebook_login;
      ShapeableImageView imageFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageFacebookLogin == null) {
        break missingId;
      }

      id = R.id.image_google_login;
      ShapeableImageView imageGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageGoogleLogin == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layout_fields;
      LinearLayout layoutFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutFields == null) {
        break missingId;
      }

      id = R.id.layout_social_logins;
      LinearLayout layoutSocialLogins = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialLogins == null) {
        break missingId;
      }

      id = R.id.text_forgot_password;
      TextView textForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.text_or;
      TextView textOr = ViewBindings.findChildViewById(rootView, id);
      if (textOr == null) {
        break missingId;
      }

      // The NestedScrollView cast comes after every lookup, so a root of another class yields
      // ClassCastException, not the missing-view message.
      return new ActivityLoginBinding((NestedScrollView) rootView, buttonFacebookLogin, buttonLogin,
          buttonRegister, editCountryCode, editPassword, editPhoneNumber, googleSignInButton,
          imageFacebookLogin, imageGoogleLogin, imageLogo, layoutFields, layoutSocialLogins,
          textForgotPassword, textOr);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing text_or
    // gives "Missing required view with ID: <package>:id/text_or".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
