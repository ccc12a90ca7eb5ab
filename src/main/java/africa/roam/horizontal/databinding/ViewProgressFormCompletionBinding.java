/*
 * Binds the view_progress_form_completion layout, a RelativeLayout root holding two ImageViews, a
 * ProgressBar and a TextView. inflate builds the view and forwards it to bind; bind resolves the
 * four children by id and returns an instance whose public final fields replace repeated
 * findViewById calls. A missing child or a wrongly typed root makes bind throw, so a returned
 * binding has every field set.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewProgressFormCompletionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageComplete;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textPercentage;

  /**
   * Private, and reached only from bind, which has already confirmed all four children exist.
   */
  private ViewProgressFormCompletionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageComplete, @NonNull ImageView imageEmpty,
      @NonNull ProgressBar progressBar, @NonNull TextView textPercentage) {
    this.rootView = rootView;
    this.imageComplete = imageComplete;
    this.imageEmpty = imageEmpty;
    this.progressBar = progressBar;
    this.textPercentage = textPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressFormCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation, and addView runs only when
   * attachToParent is true. That makes a non-null parent a requirement in that case.
   */
  @NonNull
  public static ViewProgressFormCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_progress_form_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressFormCompletionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order here is image_complete, image_empty, progress_bar, text_percentage. The
    // first one that returns null leaves its id in id and jumps past the return.
    missingId: {
      id = R.id.image_complete;
      ImageView imageComplete = ViewBindings.findChildViewById(rootView, id);
      if (imageComplete == null) {
        break missingId;
      }

      id = R.id.image_empty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_percentage;
      TextView textPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textPercentage == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, because getRoot exposes it with that type.
      return new ViewProgressFormCompletionBinding((RelativeLayout) rootView, imageComplete,
          imageEmpty, progressBar, textPercentage);
    }
    // getResourceName maps the failing int id back to its entry name, for example ending in
    // id/progress_bar when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
