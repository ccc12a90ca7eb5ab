/*
 * Binds the field_time layout, whose root is a LinearLayoutClickable holding a TextInputEditText
 * and a TextInputLayout. bind looks up edit_time and then input_time and, once both exist, reuses
 * the root as layoutWrapper. rootView and layoutWrapper therefore name the same view, and a root
 * of any other type fails its cast.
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

public final class FieldTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutClickable rootView;

  @NonNull
  public final TextInputEditText editTime;

  @NonNull
  public final TextInputLayout inputTime;

  @NonNull
  public final LinearLayoutClickable layoutWrapper;

  private FieldTimeBinding(@NonNull LinearLayoutClickable rootView,
      @NonNull TextInputEditText editTime, @NonNull TextInputLayout inputTime,
      @NonNull LinearLayoutClickable layoutWrapper) {
    this.rootView = rootView;
    this.editTime = editTime;
    this.inputTime = inputTime;
    this.layoutWrapper = layoutWrapper;
  }

  @Override
  @NonNull
  public LinearLayoutClickable getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching so this method gets the layout root back; a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.field_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first sets id, so a break leaves the first missing ID in place for the exception
    // below.
    missingId: {
      id = R.id.edit_time;
      TextInputEditText editTime = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.input_time;
      TextInputLayout inputTime = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputTime == null) {
        break missingId;
      }

      // The wrapper is the root itself, so no ID lookup or null check is needed for it.
      LinearLayoutClickable layoutWrapper = (LinearLayoutClickable) rootView;

      return new FieldTimeBinding((LinearLayoutClickable) rootView, editTime, inputTime,
          layoutWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
