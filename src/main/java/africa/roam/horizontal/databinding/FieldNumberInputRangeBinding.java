/*
 * Binds the field_number_input_range layout, a LinearLayout holding two TextInputLayouts for a
 * maximum and a minimum. Only those input layouts are bound; no edit text is referenced here.
 * inflate feeds bind, which checks max before min and throws with the resource name of the first
 * one that is missing.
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

import com.google.android.material.textfield.TextInputLayout;

public final class FieldNumberInputRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout inputMax;

  @NonNull
  public final TextInputLayout inputMin;

  private FieldNumberInputRangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout inputMax, @NonNull TextInputLayout inputMin) {
    this.rootView = rootView;
    this.inputMax = inputMax;
    this.inputMin = inputMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldNumberInputRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldNumberInputRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.field_number_input_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldNumberInputRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_max;
      TextInputLayout inputMax = ViewBindings.findChildViewById(rootView, id);
      if (inputMax == null) {
        break missingId;
      }

      id = R.id.input_min;
      TextInputLayout inputMin = ViewBindings.findChildViewById(rootView, id);
      if (inputMin == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, max before min. Both share a type, so swapping
      // them here would silently exchange the two bounds without any error.
      return new FieldNumberInputRangeBinding((LinearLayout) rootView, inputMax, inputMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
