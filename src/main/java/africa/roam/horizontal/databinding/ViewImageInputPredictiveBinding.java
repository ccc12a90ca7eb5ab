/*
 * Binds the predictive image input layout: a FrameLayout root with a clear icon, a search icon and
 * a progress bar. Inflation produces the tree, then bind resolves image_clear, image_search_icon
 * and progress_search in that order. The constructor runs only if all three are present; otherwise
 * a NullPointerException names the first absent id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewImageInputPredictiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final ImageView imageSearchIcon;

  /**
   * The view under progress_search must be a ProgressBar or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar progressSearch;

  /**
   * Private, so every instance comes from bind with all three views resolved.
   */
  private ViewImageInputPredictiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageClear, @NonNull ImageView imageSearchIcon,
      @NonNull ProgressBar progressSearch) {
    this.rootView = rootView;
    this.imageClear = imageClear;
    this.imageSearchIcon = imageSearchIcon;
    this.progressSearch = progressSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageInputPredictiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageInputPredictiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the FrameLayout root is returned; adding it to parent, when asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.view_image_input_predictive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageInputPredictiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving the labeled block by break skips the return and lands on the error path with id set.
    missingId: {
      id = R.id.image_clear;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.image_search_icon;
      ImageView imageSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchIcon == null) {
        break missingId;
      }

      id = R.id.progress_search;
      ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewImageInputPredictiveBinding((FrameLayout) rootView, imageClear, imageSearchIcon,
          progressSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
