/*
 * Binds the view_stats layout, a LinearLayout root with one ImageView and two TextViews, to typed
 * fields. The inflate overloads inflate and then call bind, which finds the three children by id
 * and builds the binding only when all of them exist. Otherwise bind throws with the missing
 * view's resource name.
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

public final class ViewStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageStatIcon;

  @NonNull
  public final TextView textStatCount;

  @NonNull
  public final TextView textStatTitle;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private ViewStatsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageStatIcon,
      @NonNull TextView textStatCount, @NonNull TextView textStatTitle) {
    this.rootView = rootView;
    this.imageStatIcon = imageStatIcon;
    this.textStatCount = textStatCount;
    this.textStatTitle = textStatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so that bind receives the new root rather than the
   * parent. It is then added to parent only when attachToParent is true.
   */
  @NonNull
  public static ViewStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run as image_stat_icon, then text_stat_count, then text_stat_title. A null at
    // any step skips the remaining ones.
    missingId: {
      id = R.id.image_stat_icon;
      ImageView imageStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageStatIcon == null) {
        break missingId;
      }

      id = R.id.text_stat_count;
      TextView textStatCount = ViewBindings.findChildViewById(rootView, id);
      if (textStatCount == null) {
        break missingId;
      }

      id = R.id.text_stat_title;
      TextView textStatTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStatTitle == null) {
        break missingId;
      }

      return new ViewStatsBinding((LinearLayout) rootView, imageStatIcon, textStatCount,
          textStatTitle);
    }
    // Only a break reaches this line, so id holds the view that was not found; its name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
