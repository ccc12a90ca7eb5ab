/*
 * Inflates the element_image_pager_controls layout and binds its controls: left and right scroll
 * images and a position TextView, under a RelativeLayout root. The root is also exposed as
 * layoutImageControlWrapper, so two fields refer to the same view. The inflate overloads pass the
 * new view to bind. bind finds the children in order and throws a NullPointerException naming the
 * first one that is missing.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElementImagePagerControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageScrollLeft;

  @NonNull
  public final ImageView imageScrollRight;

  /**
   * This is the root view itself, not a child. bind casts the root into this field, so it is
   * always the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutImageControlWrapper;

  @NonNull
  public final TextView textImagePosition;

  private ElementImagePagerControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageScrollLeft, @NonNull ImageView imageScrollRight,
      @NonNull RelativeLayout layoutImageControlWrapper, @NonNull TextView textImagePosition) {
    this.rootView = rootView;
    this.imageScrollLeft = imageScrollLeft;
    this.imageScrollRight = imageScrollRight;
    this.layoutImageControlWrapper = layoutImageControlWrapper;
    this.textImagePosition = textImagePosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementImagePagerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementImagePagerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns this layout's root; attaching is done by hand
    // afterwards. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.element_image_pager_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementImagePagerControlsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run left image, right image, then position text. The first null exits with its ID,
    // and the views after it are not searched.
    missingId: {
      id = R.id.image_scroll_left;
      ImageView imageScrollLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageScrollLeft == null) {
        break missingId;
      }

      id = R.id.image_scroll_right;
      ImageView imageScrollRight = ViewBindings.findChildViewById(rootView, id);
      if (imageScrollRight == null) {
        break missingId;
      }

      // This cast sits between lookups. If both scroll images are found but the root is not a
      // RelativeLayout, ClassCastException is thrown before text_image_position is checked, even
      // if that view is also missing.
      RelativeLayout layoutImageControlWrapper = (RelativeLayout) rootView;

      id = R.id.text_image_position;
      TextView textImagePosition = ViewBindings.findChildViewById(rootView, id);
      if (textImagePosition == null) {
        break missingId;
      }

      return new ElementImagePagerControlsBinding((RelativeLayout) rootView, imageScrollLeft,
          imageScrollRight, layoutImageControlWrapper, textImagePosition);
    }
    // Names the ID recorded at the failed lookup in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
