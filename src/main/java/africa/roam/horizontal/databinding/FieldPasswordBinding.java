/*
 * Binds the field_password layout: two TextInputEditText fields for a password and its
 * confirmation, each inside its own TextInputLayout, under a LinearLayout root. inflate creates
 * the tree, attaches it only when asked, and returns bind's result. bind fetches the four views in
 * a fixed order, both edit texts before both layouts. It throws a NullPointerException naming the
 * first ID it cannot find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextPasswordConfirm;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordConfirm;

  private FieldPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextPassword,
      @NonNull TextInputEditText editTextPasswordConfirm, @NonNull TextInputLayout inputPassword,
      @NonNull TextInputLayout inputPasswordConfirm) {
    this.rootView = rootView;
    this.editTextPassword = editTextPassword;
    this.editTextPasswordConfirm = editTextPasswordConfirm;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The explicit addView below runs only for
    // attachToParent true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.field_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldPasswordBinding bind(@NonNull View rootView) {
    int id;
    // If edit_text_password_confirm is absent, the block exits with id set to it. The message then
    // names the confirm field, and the two input layouts are never looked up.
    missingId: {
      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_password_confirm;
      // Both edit texts share a type, so only their IDs tell them apart. Passing them to the
      // constructor in the wrong order would swap password and confirmation with no error.
      TextInputEditText editTextPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editTextPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_confirm;
      TextInputLayout inputPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The four children are passed in the same
      // order the constructor declares them.
      return new FieldPasswordBinding((LinearLayout) rootView, editTextPassword,
          editTextPasswordConfirm, inputPassword, inputPasswordConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
