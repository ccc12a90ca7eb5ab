/*
 * Binds the field_date layout to typed view references: inflate builds the view tree, adds it to a
 * parent only when asked, and hands the root to bind. bind looks up the date edit text and its
 * input layout, and fails fast if either is absent. The root, a LinearLayoutClickable, is both
 * getRoot() and layoutWrapper, so those two refer to one view.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutClickable rootView;

  @NonNull
  public final TextInputEditText editDate;

  @NonNull
  public final TextInputLayout inputDate;

  @NonNull
  public final LinearLayoutClickable layoutWrapper;

  private FieldDateBinding(@NonNull LinearLayoutClickable rootView,
      @NonNull TextInputEditText editDate, @NonNull TextInputLayout inputDate,
      @NonNull LinearLayoutClickable layoutWrapper) {
    this.rootView = rootView;
    this.editDate = editDate;
    this.inputDate = inputDate;
    this.layoutWrapper = layoutWrapper;
  }

  @Override
  @NonNull
  public LinearLayoutClickable getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater take layout params from parent when one is given. The
    // view is added afterwards only on request, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.field_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDateBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so breaking out of this block lets the message below name
    // exactly the view that was not found. edit_date is checked before input_date, so if both are
    // missing only edit_date is reported.
    missingId: {
      id = R.id.edit_date;
      TextInputEditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.input_date;
      TextInputLayout inputDate = ViewBindings.findChildViewById(rootView, id);
      if (inputDate == null) {
        break missingId;
      }

      // There is no lookup here: the wrapper is the root view cast. A root of another type throws
      // ClassCastException instead of the missing-view error.
      LinearLayoutClickable layoutWrapper = (LinearLayoutClickable) rootView;

      return new FieldDateBinding((LinearLayoutClickable) rootView, editDate, inputDate,
          layoutWrapper);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
