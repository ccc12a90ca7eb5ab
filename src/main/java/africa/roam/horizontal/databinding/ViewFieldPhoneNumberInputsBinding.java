/*
 * Binds the phone number inputs layout, whose RelativeLayout root must contain a LinearLayout with
 * id layout_inputs. bind performs a single lookup, so a binding either carries both views or is
 * never created.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFieldPhoneNumberInputsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container for the input views; this class only holds the reference and adds no children
   * itself.
   */
  @NonNull
  public final LinearLayout layoutInputs;

  private ViewFieldPhoneNumberInputsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutInputs) {
    this.rootView = rootView;
    this.layoutInputs = layoutInputs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFieldPhoneNumberInputsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFieldPhoneNumberInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the RelativeLayout root, not the
    // parent.
    View root = inflater.inflate(R.layout.view_field_phone_number_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFieldPhoneNumberInputsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // With only one lookup, the id reported on failure can only be layout_inputs.
      id = R.id.layout_inputs;
      LinearLayout layoutInputs = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputs == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout or this cast throws ClassCastException.
      return new ViewFieldPhoneNumberInputsBinding((RelativeLayout) rootView, layoutInputs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
