/*
 * Gives typed access to the update button and to the confirmation code and password inputs of
 * activity_update_password, along with its NestedScrollView root. inflate builds the tree and
 * passes it to bind. bind finds the three children by id one after another and returns the binding
 * only when all are present. Otherwise it throws a NullPointerException carrying the resource name
 * of the first id not found.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditText;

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
 * Binding for activity_update_password: the confirmation code and new password inputs and the
 * update button under a NestedScrollView root.
 */
public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonUpdatePassword;

  @NonNull
  public final EditText editConfirmationCode;

  @NonNull
  public final EditText editPassword;

  private ActivityUpdatePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonUpdatePassword, @NonNull EditText editConfirmationCode,
      @NonNull EditText editPassword) {
    this.rootView = rootView;
    this.buttonUpdatePassword = buttonUpdatePassword;
    this.editConfirmationCode = editConfirmationCode;
    this.editPassword = editPassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so the parent only lends layout params. addView
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the code after the block can name the exact view that was
    // missing, for example edit_password when only that input is absent.
    missingId: {
      id = R.id.button_update_password;
      MaterialButton buttonUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdatePassword == null) {
        break missingId;
      }

      id = R.id.edit_confirmation_code;
      EditText editConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmationCode == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a NestedScrollView fails
      // here with ClassCastException.
      return new ActivityUpdatePasswordBinding((NestedScrollView) rootView, buttonUpdatePassword,
          editConfirmationCode, editPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
