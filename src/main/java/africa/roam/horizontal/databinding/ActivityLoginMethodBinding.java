/*
 * Wraps the login-method layout so callers reach its six child views through typed final fields
 * instead of repeated lookups. Callers either call inflate, which builds the view tree and passes
 * its root to bind, or call bind directly on an existing root. bind resolves every child before
 * the constructor runs, so a returned binding never holds a null view. A layout missing any of
 * these views makes bind throw an exception instead.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.TextViewMultiColor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the activity_login_method layout.
 */
public final class ActivityLoginMethodBinding implements ViewBinding {
  /**
   * The root of the layout is kept private and reached only through getRoot. bind casts the root
   * to RelativeLayout, so a layout whose top element is another class throws ClassCastException
   * there.
   */
  @NonNull
  private final RelativeLayout loginMethodRoot;

  @NonNull
  public final SignInButton activityLoginMethodGoogleSignIn;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialButton buttonFacebookLogin;

  @NonNull
  public final TextInputLayout inputMobileNumber;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final TextViewMultiColor textAssistance;

  private ActivityLoginMethodBinding(@NonNull RelativeLayout loginMethodRoot,
      @NonNull SignInButton activityLoginMethodGoogleSignIn,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialButton buttonFacebookLogin,
      @NonNull TextInputLayout inputMobileNumber, @NonNull LoginButton loginButton,
      @NonNull TextViewMultiColor textAssistance) {
    this.loginMethodRoot = loginMethodRoot;
    this.activityLoginMethodGoogleSignIn = activityLoginMethodGoogleSignIn;
    this.buttonContinue = buttonContinue;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.inputMobileNumber = inputMobileNumber;
    this.loginButton = loginButton;
    this.textAssistance = textAssistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return loginMethodRoot;
  }

  @NonNull
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new tree is left detached for the caller to attach, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToParent false so that LayoutInflater returns the layout's
    // own root rather than the parent, which bind needs. Attaching is then done by hand, so
    // passing true requires a non-null parent.
    final View root = inflater.inflate(R.layout.activity_login_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so when a break leaves this block, id
    // still names the view that was not found. For example, if the Google sign-in button is found
    // but button_continue is not, the second check breaks out with id equal to
    // R.id.button_continue.
    missingId: {
      id = R.id.activity_login_method_google_sign_in;
      SignInButton activityLoginMethodGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginMethodGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_facebook_login;
      MaterialButton buttonFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.input_mobile_number;
      TextInputLayout inputMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputMobileNumber == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.text_assistance;
      TextViewMultiColor textAssistance = ViewBindings.findChildViewById(rootView, id);
      if (textAssistance == null) {
        break missingId;
      }

      return new ActivityLoginMethodBinding((RelativeLayout) rootView,
          activityLoginMethodGoogleSignIn, buttonContinue, buttonFacebookLogin, inputMobileNumber,
          loginButton, textAssistance);
    }
    // getResourceName turns the failed id into a name of the form package:id/entry, giving a
    // message that ends in id/button_continue in the example above.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
