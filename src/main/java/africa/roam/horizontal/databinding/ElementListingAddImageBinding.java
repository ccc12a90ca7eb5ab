/*
 * Inflates the element_listing_add_image layout and binds a preview image, a remove image and a
 * progress bar under a RelativeLayout root. Callers get typed access to all three. Both inflate
 * overloads end in bind. bind finds the three children in a fixed order and returns the binding
 * only if all exist. Otherwise it throws a NullPointerException naming the first absent view, and
 * any lookups after it are skipped.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElementListingAddImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView imageRemove;

  @NonNull
  public final ProgressBar progressImage;

  private ElementListingAddImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imagePreview, @NonNull ImageView imageRemove,
      @NonNull ProgressBar progressImage) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.imageRemove = imageRemove;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListingAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built detached and without layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListingAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout root itself. The following addView
    // does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.element_listing_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementListingAddImageBinding bind(@NonNull View rootView) {
    int id;
    // The order is image_preview, image_remove, then progress_image. For example, if only
    // image_remove is missing, the block exits at the second check with id equal to
    // R.id.image_remove, and progress_image is never searched.
    missingId: {
      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.image_remove;
      ImageView imageRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageRemove == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found, so a root of
      // another type raises ClassCastException here.
      return new ElementListingAddImageBinding((RelativeLayout) rootView, imagePreview, imageRemove,
          progressImage);
    }
    // Turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
