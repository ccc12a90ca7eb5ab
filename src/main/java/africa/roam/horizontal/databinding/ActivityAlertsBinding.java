/*
 * Wraps the inflated alerts layout so callers reach its root through the ViewBinding interface.
 * The layout exposes no child views, so bind only stores the root, and both inflate overloads end
 * in bind.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityAlertsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityAlertsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsBinding bind(@NonNull View rootView) {
    // Checks for a null root even though the parameter is annotated non-null, failing fast with
    // the parameter name instead of storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAlertsBinding(rootView);
  }
}
