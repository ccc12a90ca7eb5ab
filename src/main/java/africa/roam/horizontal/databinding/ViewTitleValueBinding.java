/*
 * Binds a title/value row, a RelativeLayout with two TextViews and two divider Views, to typed
 * fields so callers can set the text or hide a divider without lookups. Inflation always goes
 * through bind, which resolves all four children in a fixed order and stops at the first one it
 * cannot find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTitleValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDividerBottom;

  private ViewTitleValueBinding(@NonNull RelativeLayout rootView, @NonNull TextView textTitle,
      @NonNull TextView textValue, @NonNull View viewDivider, @NonNull View viewDividerBottom) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textValue = textValue;
    this.viewDivider = viewDivider;
    this.viewDividerBottom = viewDividerBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand lets the root take the parent's
    // layout params while the binding still wraps the row's own root. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_title_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is title, value, divider, bottom divider; a missing view stops the search,
    // so only the earliest absent id appears in the error.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider_bottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws; the divider fields are typed only as
      // View, so any view type with those ids will bind.
      return new ViewTitleValueBinding((RelativeLayout) rootView, textTitle, textValue,
          viewDivider, viewDividerBottom);
    }
    // This is reached only through a break, and id then holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
