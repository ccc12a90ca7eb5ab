/*
 * Inflates or wraps the field_text_area layout and exposes its text field and the TextInputLayout
 * around it as final fields. Callers usually reach bind through an inflate overload, and bind
 * looks up each child by ID. It throws if either view is absent, and the root must be a
 * LinearLayout because it is cast without a check.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class FieldTextAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextArea;

  @NonNull
  public final TextInputLayout inputTextArea;

  private FieldTextAreaBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextArea,
      @NonNull TextInputLayout inputTextArea) {
    this.rootView = rootView;
    this.editTextArea = editTextArea;
    this.inputTextArea = inputTextArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back rather than parent, while a non-null
    // parent still shapes the root's layout params. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.field_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldTextAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first ID not found,
    // and the message below names that view.
    missingId: {
      id = R.id.edit_text_area;
      EditText editTextArea = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextArea == null) {
        break missingId;
      }

      id = R.id.input_text_area;
      TextInputLayout inputTextArea = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputTextArea == null) {
        break missingId;
      }

      return new FieldTextAreaBinding((LinearLayout) rootView, editTextArea, inputTextArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
