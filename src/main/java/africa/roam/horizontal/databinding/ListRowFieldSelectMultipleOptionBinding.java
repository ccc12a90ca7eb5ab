/*
 * Wraps the list_row_field_select_multiple_option layout: a RelativeLayout root that also serves
 * as the content wrapper, plus one CheckBox found by ID. inflate builds the tree and defers to
 * bind. bind throws a NullPointerException naming check_option if that child is absent.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowFieldSelectMultipleOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkOption;

  @NonNull
  public final RelativeLayout layoutContentWrapper;

  private ListRowFieldSelectMultipleOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkOption, @NonNull RelativeLayout layoutContentWrapper) {
    this.rootView = rootView;
    this.checkOption = checkOption;
    this.layoutContentWrapper = layoutContentWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowFieldSelectMultipleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowFieldSelectMultipleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_row_field_select_multiple_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowFieldSelectMultipleOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_option;
      // A view with this ID that is not a CheckBox throws ClassCastException on assignment; it
      // does not count as missing.
      CheckBox checkOption = ViewBindings.findChildViewById(rootView, id);
      if (checkOption == null) {
        break missingId;
      }

      // The content wrapper is not looked up; it is the root, so layoutContentWrapper and
      // getRoot() are the same object. As a result, check_option is the only ID the exception
      // below can ever name.
      RelativeLayout layoutContentWrapper = (RelativeLayout) rootView;

      return new ListRowFieldSelectMultipleOptionBinding((RelativeLayout) rootView, checkOption,
          layoutContentWrapper);
    }
    // id can only hold R.id.check_option here, since the block has a single break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
