/*
 * Binds the field_select_tree layout, which is a select field plus a Spinner of options. inflate
 * creates the tree and optionally attaches it, then bind casts the LinearLayout root, which also
 * serves as layoutContentWrapper. bind then looks up four children in order: edit text, clickable
 * wrapper, input layout, spinner. The first absent ID stops the search and is named in a
 * NullPointerException; the views that are found go to the constructor, which stores them as they
 * are.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldSelectTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContentWrapper;

  @NonNull
  public final TextInputEditText layoutEditText;

  @NonNull
  public final LinearLayoutClickable layoutSelectWrapper;

  @NonNull
  public final TextInputLayout layoutTextInput;

  @NonNull
  public final Spinner spinnerOptions;

  private FieldSelectTreeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentWrapper, @NonNull TextInputEditText layoutEditText,
      @NonNull LinearLayoutClickable layoutSelectWrapper, @NonNull TextInputLayout layoutTextInput,
      @NonNull Spinner spinnerOptions) {
    this.rootView = rootView;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutEditText = layoutEditText;
    this.layoutSelectWrapper = layoutSelectWrapper;
    this.layoutTextInput = layoutTextInput;
    this.spinnerOptions = spinnerOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldSelectTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldSelectTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. The manual addView below runs when
    // attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.field_select_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldSelectTreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same view as the root. Because the cast comes before any lookup, a
      // non-LinearLayout root throws ClassCastException first.
      LinearLayout layoutContentWrapper = (LinearLayout) rootView;

      id = R.id.layout_edit_text;
      TextInputEditText layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.layout_select_wrapper;
      LinearLayoutClickable layoutSelectWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectWrapper == null) {
        break missingId;
      }

      id = R.id.layout_text_input;
      TextInputLayout layoutTextInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInput == null) {
        break missingId;
      }

      id = R.id.spinner_options;
      // The spinner is checked last. If only it is missing, the three earlier lookups have already
      // succeeded, but their results are dropped when the exception is thrown.
      Spinner spinnerOptions = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOptions == null) {
        break missingId;
      }

      // The root and layoutContentWrapper are passed as the same object, so both fields refer to
      // one view.
      return new FieldSelectTreeBinding((LinearLayout) rootView, layoutContentWrapper,
          layoutEditText, layoutSelectWrapper, layoutTextInput, spinnerOptions);
    }
    // The numeric ID is converted into its full package:type/entry resource name so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
