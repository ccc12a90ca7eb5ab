/*
 * Binds the view_horizontal_selector_item layout, whose single view is the TextButtonSelector
 * root. bind checks and casts the given view. The inflate overloads build the item, add it to a
 * parent when asked, and pass it to bind.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.TextButtonSelector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single TextButtonSelector without an id, so only the root is held.
 */
public final class ViewHorizontalSelectorItemBinding implements ViewBinding {
  @NonNull
  private final TextButtonSelector rootView;

  private ViewHorizontalSelectorItemBinding(@NonNull TextButtonSelector rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextButtonSelector getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated without attaching, so the parent only gives layout params. It is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_horizontal_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalSelectorItemBinding bind(@NonNull View rootView) {
    // The cast below lets null through, so this check is what makes a null root fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHorizontalSelectorItemBinding((TextButtonSelector) rootView);
  }
}
