/*
 * Binds the element_credit_saving_min_max layout, whose only view is its TextView root. bind
 * checks the given view and casts it. The inflate overloads build that view, add it to the parent
 * when asked, and pass it to bind.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single TextView without an id, so only the root is held.
 */
public final class ElementCreditSavingMinMaxBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ElementCreditSavingMinMaxBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCreditSavingMinMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCreditSavingMinMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent just provides layout params. When attachToParent
    // is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.element_credit_saving_min_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCreditSavingMinMaxBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is refused here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ElementCreditSavingMinMaxBinding((TextView) rootView);
  }
}
