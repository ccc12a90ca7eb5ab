/*
 * Inflates or binds the business directory layout and holds its CoordinatorLayout root plus one
 * RelativeLayout container. Both inflate overloads end in bind, which looks up the container by id
 * and either builds the binding or throws naming the missing view. The constructor is private and
 * only bind calls it with checked values, so a binding that exists always has non-null fields.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBusinessDirectoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout businessDirContainer;

  private ActivityBusinessDirectoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout businessDirContainer) {
    this.rootView = rootView;
    this.businessDirContainer = businessDirContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, since
    // LayoutInflater returns the parent when it attaches; parent still supplies layout params, and
    // attaching is done by hand. A true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_business_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessDirectoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.business_dir_container;
      RelativeLayout businessDirContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessDirContainer == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after the
      // lookup has succeeded.
      return new ActivityBusinessDirectoryBinding((CoordinatorLayout) rootView, businessDirContainer
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
