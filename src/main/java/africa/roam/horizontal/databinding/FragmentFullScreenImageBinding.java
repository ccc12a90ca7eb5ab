/*
 * Wraps the full-screen image layout, a RelativeLayout root holding one ImageViewPager, in a typed
 * binding. inflate creates R.layout.fragment_full_screen_image and hands it to bind. bind requires
 * the pager to be present and otherwise throws NullPointerException with the pager's resource
 * name.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.image.ImageViewPager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewPager fragmentFullScreenImageViewpager;

  private FragmentFullScreenImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewPager fragmentFullScreenImageViewpager) {
    this.rootView = rootView;
    this.fragmentFullScreenImageViewpager = fragmentFullScreenImageViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent but is attached only when attachToParent is true,
   * which requires parent to be non-null.
   */
  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With only one lookup, a break here can only mean the pager is missing, so the error always
    // names fragment_full_screen_image_viewpager.
    missingId: {
      id = R.id.fragment_full_screen_image_viewpager;
      ImageViewPager fragmentFullScreenImageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFullScreenImageViewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentFullScreenImageBinding((RelativeLayout) rootView,
          fragmentFullScreenImageViewpager);
    }
    // The numeric id becomes its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
