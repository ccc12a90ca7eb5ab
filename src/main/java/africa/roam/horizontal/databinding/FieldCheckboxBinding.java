/*
 * Inflates the field_checkbox layout and binds its single SwitchMaterial, switchMain, under a
 * LinearLayout root, despite the checkbox in the class name. The inflate overloads pass the view
 * to bind. bind returns the binding when switch_main is present and otherwise throws a
 * NullPointerException naming that ID.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FieldCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial switchMain;

  private FieldCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial switchMain) {
    this.rootView = rootView;
    this.switchMain = switchMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout root; attaching is done by hand below.
    // If parent is null while attachToParent is true, addView throws.
    View root = inflater.inflate(R.layout.field_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup here, so a missing switch_main is the only case that reaches the
    // throw.
    missingId: {
      id = R.id.switch_main;
      SwitchMaterial switchMain = ViewBindings.findChildViewById(rootView, id);
      if (switchMain == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the switch is found, so a root of the wrong type
      // surfaces as ClassCastException.
      return new FieldCheckboxBinding((LinearLayout) rootView, switchMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
