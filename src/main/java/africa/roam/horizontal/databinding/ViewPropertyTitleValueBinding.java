/*
 * Binds the view_property_title_value layout, a LinearLayout root with one ImageView and two
 * TextViews. Either inflate overload creates the hierarchy and hands it to bind, which looks up
 * the three children and wraps them with the root in an immutable holder. Callers then read
 * imagePropertyIcon, textPropertyTitle and textPropertyValue directly.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPropertyTitleValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePropertyIcon;

  @NonNull
  public final TextView textPropertyTitle;

  @NonNull
  public final TextView textPropertyValue;

  /**
   * Assigns the four references unchanged. Only bind constructs instances, after each lookup
   * succeeded.
   */
  private ViewPropertyTitleValueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePropertyIcon, @NonNull TextView textPropertyTitle,
      @NonNull TextView textPropertyValue) {
    this.rootView = rootView;
    this.imagePropertyIcon = imagePropertyIcon;
    this.textPropertyTitle = textPropertyTitle;
    this.textPropertyValue = textPropertyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPropertyTitleValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is attached through addView, and only when requested. With attachToParent false,
   * parent may be null and the view is returned unattached.
   */
  @NonNull
  public static ViewPropertyTitleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_property_title_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPropertyTitleValueBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Three children are looked up in the order below. If both TextViews are missing, the message
    // names text_property_title, because it is checked before text_property_value.
    missingId: {
      id = R.id.image_property_icon;
      ImageView imagePropertyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePropertyIcon == null) {
        break missingId;
      }

      id = R.id.text_property_title;
      TextView textPropertyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPropertyTitle == null) {
        break missingId;
      }

      id = R.id.text_property_value;
      TextView textPropertyValue = ViewBindings.findChildViewById(rootView, id);
      if (textPropertyValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all lookups pass; a root of another type throws
      // ClassCastException.
      return new ViewPropertyTitleValueBinding((LinearLayout) rootView, imagePropertyIcon,
          textPropertyTitle, textPropertyValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
