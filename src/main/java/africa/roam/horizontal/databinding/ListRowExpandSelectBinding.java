/*
 * Wraps the list_row_expand_select layout, whose root is a RelativeLayout, and exposes its one
 * required child, layout_content_wrapper. inflate builds the tree without letting the inflater
 * attach it, optionally adds it to the parent, then calls bind. bind throws a NullPointerException
 * naming the ID if that child is absent.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowExpandSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutContentWrapper;

  private ListRowExpandSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutContentWrapper) {
    this.rootView = rootView;
    this.layoutContentWrapper = layoutContentWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowExpandSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowExpandSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.list_row_expand_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowExpandSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_content_wrapper;
      // The lookup is generic, so the result is cast to RelativeLayout on assignment. A view with
      // this ID of another class throws ClassCastException here rather than counting as missing.
      RelativeLayout layoutContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      return new ListRowExpandSelectBinding((RelativeLayout) rootView, layoutContentWrapper);
    }
    // Only reached after a break, so id is always layout_content_wrapper here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
