/*
 * Binds the chat file upload layout: a RelativeLayout root holding a ViewPager between a left and
 * a right ImageButton. Both inflate overloads inflate the layout detached and end in bind. bind
 * looks up the three children in order and either builds the binding or throws
 * NullPointerException with the resource name of the first missing view.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class ActivityChatFileUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton leftNav;

  @NonNull
  public final ViewPager pagerChatFileUpload;

  @NonNull
  public final ImageButton rightNav;

  private ActivityChatFileUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton leftNav, @NonNull ViewPager pagerChatFileUpload,
      @NonNull ImageButton rightNav) {
    this.rootView = rootView;
    this.leftNav = leftNav;
    this.pagerChatFileUpload = pagerChatFileUpload;
    this.rightNav = rightNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own RelativeLayout rather than the parent; the
    // parent is attached by hand afterwards and must then be non-null.
    View root = inflater.inflate(R.layout.activity_chat_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatFileUploadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run left_nav, pager_chat_file_upload, right_nav, with id set before each one. A
    // break leaves id on the first view not found; with both buttons missing, only left_nav is
    // reported, because the search stops there.
    missingId: {
      id = R.id.left_nav;
      ImageButton leftNav = ViewBindings.findChildViewById(rootView, id);
      if (leftNav == null) {
        break missingId;
      }

      id = R.id.pager_chat_file_upload;
      ViewPager pagerChatFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (pagerChatFileUpload == null) {
        break missingId;
      }

      id = R.id.right_nav;
      ImageButton rightNav = ViewBindings.findChildViewById(rootView, id);
      if (rightNav == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityChatFileUploadBinding((RelativeLayout) rootView, leftNav,
          pagerChatFileUpload, rightNav);
    }
    // Resolves the failing id to its resource name for the exception message; this runs only when
    // a lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
