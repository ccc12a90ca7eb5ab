/*
 * Binds the layout_toolbar_search layout, whose root is an AppCompat Toolbar holding one
 * SearchView, to typed fields. inflate builds the tree and passes its root to bind. bind looks up
 * search_toolbar and throws a NullPointerException naming it if it is missing. The toolbar field
 * is not looked up; it is the root.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final SearchView searchToolbar;

  /**
   * The same object as getRoot returns, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarSearchBinding(@NonNull Toolbar rootView, @NonNull SearchView searchToolbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchToolbar = searchToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached and adds it to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.search_toolbar;
      SearchView searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // The root is reused without a lookup, so this step cannot cause the missing-view error; a
      // root that is not a Toolbar fails with ClassCastException instead.
      Toolbar toolbar = (Toolbar) rootView;

      return new LayoutToolbarSearchBinding((Toolbar) rootView, searchToolbar, toolbar);
    }
    // search_toolbar is the only id looked up, so it is the only name this message can contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
