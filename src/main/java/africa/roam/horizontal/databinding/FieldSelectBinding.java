/*
 * Binds the field_select layout: a LinearLayout root, a clickable select wrapper, and a
 * TextInputLayout with its edit text. inflate creates the tree and optionally attaches it before
 * calling bind. bind checks the three child IDs in order and throws with the resource name of the
 * first one missing. layoutContentWrapper is not looked up; it is the root itself, so it and
 * getRoot() return the same view.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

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

public final class FieldSelectBinding implements ViewBinding {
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

  private FieldSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentWrapper, @NonNull TextInputEditText layoutEditText,
      @NonNull LinearLayoutClickable layoutSelectWrapper,
      @NonNull TextInputLayout layoutTextInput) {
    this.rootView = rootView;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutEditText = layoutEditText;
    this.layoutSelectWrapper = layoutSelectWrapper;
    this.layoutTextInput = layoutTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given, but attaching is left to the check
    // below. That check needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.field_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is taken from the root by cast before any lookup. A root that is not a LinearLayout
      // throws ClassCastException even if every child exists.
      LinearLayout layoutContentWrapper = (LinearLayout) rootView;

      // This ID must resolve to a TextInputEditText, while layout_text_input below must be the
      // TextInputLayout. Swapping them in the layout fails with ClassCastException.
      id = R.id.layout_edit_text;
      TextInputEditText layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.layout_select_wrapper;
      // The view under this ID must be a LinearLayoutClickable; a plain LinearLayout there would
      // fail the assignment with ClassCastException.
      LinearLayoutClickable layoutSelectWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectWrapper == null) {
        break missingId;
      }

      id = R.id.layout_text_input;
      TextInputLayout layoutTextInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInput == null) {
        break missingId;
      }

      return new FieldSelectBinding((LinearLayout) rootView, layoutContentWrapper, layoutEditText,
          layoutSelectWrapper, layoutTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
