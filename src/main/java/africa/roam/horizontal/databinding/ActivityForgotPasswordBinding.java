/*
 * Ties the forgot-password layout, rooted at a NestedScrollView, to three required children: an
 * update-password button, the app's country-code field and the app's phone-number field. The
 * inflate overloads load R.layout.activity_forgot_password and pass the view to bind. bind checks
 * button_update_password, edit_country_code and edit_phone_number in that order and throws on the
 * first one it cannot find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.EditTextCountryCode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonUpdatePassword;

  @NonNull
  public final EditTextCountryCode editCountryCode;

  @NonNull
  public final EditText editPhoneNumber;

  /**
   * Private; reached only from bind, once all three lookups have returned non-null views.
   */
  private ActivityForgotPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonUpdatePassword, @NonNull EditTextCountryCode editCountryCode,
      @NonNull EditText editPhoneNumber) {
    this.rootView = rootView;
    this.buttonUpdatePassword = buttonUpdatePassword;
    this.editCountryCode = editCountryCode;
    this.editPhoneNumber = editPhoneNumber;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the NestedScrollView itself, which the cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_update_password;
      MaterialButton buttonUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdatePassword == null) {
        break missingId;
      }

      id = R.id.edit_country_code;
      // EditTextCountryCode and EditText here are the app's ui.views classes, so a platform widget
      // under these ids fails the inferred cast with ClassCastException.
      EditTextCountryCode editCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (editCountryCode == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView.
      return new ActivityForgotPasswordBinding((NestedScrollView) rootView, buttonUpdatePassword,
          editCountryCode, editPhoneNumber);
    }
    // The resource name, for example package:id/edit_phone_number, becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
