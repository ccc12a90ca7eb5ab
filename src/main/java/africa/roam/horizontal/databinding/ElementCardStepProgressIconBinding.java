/*
 * Inflates the element_card_step_progress_icon layout and binds its one required child, an
 * AppCompatImageView called imageIcon, under a RelativeLayout root. The inflate overloads build
 * the view tree and pass it to bind. bind either returns a binding holding the root and the icon,
 * or throws a NullPointerException naming image_icon when that view is not found.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElementCardStepProgressIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  private ElementCardStepProgressIconBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageIcon) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCardStepProgressIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCardStepProgressIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout root; attaching is done by hand
    // afterwards. If parent is null while attachToParent is true, addView throws.
    View root = inflater.inflate(R.layout.element_card_step_progress_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCardStepProgressIconBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of this block through the break is a missing
    // image_icon, so the error always names that ID.
    missingId: {
      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after the icon is found, so a root of the wrong type
      // surfaces as ClassCastException.
      return new ElementCardStepProgressIconBinding((RelativeLayout) rootView, imageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
