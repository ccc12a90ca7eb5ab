/*
 * Binds field_year_range: a TextInputEditText, a TextInputLayout and a LinearLayoutClickable
 * wrapper under a plain LinearLayout root. The wrapper here is a child found by layout_wrapper,
 * not the root, so rootView and layoutWrapper are distinct views. bind throws a
 * NullPointerException on the first of edit_year, input_year_range or layout_wrapper that is not
 * found.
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

public final class FieldYearRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editYear;

  @NonNull
  public final TextInputLayout inputYearRange;

  @NonNull
  public final LinearLayoutClickable layoutWrapper;

  private FieldYearRangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editYear, @NonNull TextInputLayout inputYearRange,
      @NonNull LinearLayoutClickable layoutWrapper) {
    this.rootView = rootView;
    this.editYear = editYear;
    this.inputYearRange = inputYearRange;
    this.layoutWrapper = layoutWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldYearRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldYearRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the layout root; attaching by hand afterwards needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.field_year_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldYearRangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edit_year;
      TextInputEditText editYear = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editYear == null) {
        break missingId;
      }

      id = R.id.input_year_range;
      TextInputLayout inputYearRange = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputYearRange == null) {
        break missingId;
      }

      // This is a real child lookup, so a layout that lacks layout_wrapper fails here even when
      // the other two views exist.
      id = R.id.layout_wrapper;
      LinearLayoutClickable layoutWrapper = (LinearLayoutClickable) ViewBindings.findChildViewById(rootView, id);
      if (layoutWrapper == null) {
        break missingId;
      }

      return new FieldYearRangeBinding((LinearLayout) rootView, editYear, inputYearRange,
          layoutWrapper);
    }
    // id still holds the ID from the failed lookup, so the message names exactly the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
