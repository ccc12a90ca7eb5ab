/*
 * A view binding for the register layout. inflate builds the view tree and hands it to bind, which
 * looks up each required child by id and builds the binding with typed fields. If any child is
 * missing, bind throws a NullPointerException naming that id.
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

/**
 * Binding for activity_register: the phone, password and confirmation inputs and the register
 * button under a NestedScrollView root.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final EditTextCountryCode editCountryCode;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPasswordConfirm;

  @NonNull
  public final EditText editPhoneNumber;

  private ActivityRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonRegister, @NonNull EditTextCountryCode editCountryCode,
      @NonNull EditText editPassword, @NonNull EditText editPasswordConfirm,
      @NonNull EditText editPhoneNumber) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.editCountryCode = editCountryCode;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.editPhoneNumber = editPhoneNumber;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and added afterwards. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block while id still holds the id it was
    // looking for, so one error path serves all five views.
    missingId: {
      id = R.id.button_register;
      // Looks the view up among the root's descendants by its id.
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

      // The cast assumes the root is a NestedScrollView. Any other root type gives a
      // ClassCastException.
      return new ActivityRegisterBinding((NestedScrollView) rootView, buttonRegister,
          editCountryCode, editPassword, editPasswordConfirm, editPhoneNumber);
    }
    // getResourceName returns the full name in package:type/entry form, and the message uses it to
    // name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
