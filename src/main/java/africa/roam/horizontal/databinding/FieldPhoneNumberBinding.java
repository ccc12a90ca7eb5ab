/*
 * Binds the field_phone_number layout, which exposes only an inner LinearLayout meant to wrap its
 * inputs; no input views are bound here. inflate creates the tree, attaches it if asked and passes
 * the root to bind. bind requires layout_inputs_wrapper and throws with its resource name when it
 * is absent.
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

public final class FieldPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInputsWrapper;

  private FieldPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInputsWrapper) {
    this.rootView = rootView;
    this.layoutInputsWrapper = layoutInputsWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater. Adding the view is done separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.field_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_inputs_wrapper;
      LinearLayout layoutInputsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputsWrapper == null) {
        break missingId;
      }

      // Root and wrapper are both LinearLayouts but are distinct views: the root is cast, while
      // the wrapper is found by ID beneath it.
      return new FieldPhoneNumberBinding((LinearLayout) rootView, layoutInputsWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
