/*
 * Binds the field_text layout: an EditText inside a CustomTextInputLayout, a separate TextView,
 * and a LinearLayout root. bind resolves edit_text, input_text and text_view in that order and
 * stops at the first one missing. layoutContentWrapper is not looked up; it is the root itself, so
 * rootView and layoutContentWrapper refer to one object.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.CustomTextInputLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FieldTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CustomTextInputLayout inputText;

  @NonNull
  public final LinearLayout layoutContentWrapper;

  @NonNull
  public final TextView textView;

  private FieldTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull CustomTextInputLayout inputText, @NonNull LinearLayout layoutContentWrapper,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputText = inputText;
    this.layoutContentWrapper = layoutContentWrapper;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which may then be added to parent; parent
    // cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.field_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_text;
      CustomTextInputLayout inputText = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps its previous value and a later failure can never
      // report this wrapper; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout layoutContentWrapper = (LinearLayout) rootView;

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FieldTextBinding((LinearLayout) rootView, editText, inputText,
          layoutContentWrapper, textView);
    }
    // Reached only through a break, with id set to the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
