/*
 * Binds the field_view layout: a title TextView, an IconImageView and a FrameLayout for content,
 * under a LinearLayoutCompat root. bind checks frame_content, image_icon and text_title in that
 * order and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.smileyjoe.icons.view.IconImageView;

public final class FieldViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final IconImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  private FieldViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout frameContent, @NonNull IconImageView imageIcon,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent; the optional attach below must
    // have a non-null parent.
    View root = inflater.inflate(R.layout.field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so after a break it holds the ID of the view that was not
    // found.
    missingId: {
      id = R.id.frame_content;
      FrameLayout frameContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.image_icon;
      IconImageView imageIcon = (IconImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new FieldViewBinding((LinearLayoutCompat) rootView, frameContent, imageIcon,
          textTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
