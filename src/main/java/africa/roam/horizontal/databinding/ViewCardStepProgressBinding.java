/*
 * Holds typed references into a CardView layout that shows a step progress bar, its progress
 * layouts and an instructions text. Both inflate overloads inflate the layout and hand its root to
 * bind, and callers holding an existing tree can call bind directly. bind looks up the four
 * required children by id in a fixed order. It builds the instance only when all four are found,
 * and otherwise throws naming the first id that failed. The fields are final and set once by the
 * private constructor, so a binding keeps pointing at the tree it was built from.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCardStepProgressBinding implements ViewBinding {
  /**
   * Root returned by getRoot; typed CardView because bind casts the given root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutStepProgressProgress;

  @NonNull
  public final LinearLayout layoutStepProgressProgressText;

  @NonNull
  public final ProgressBar progressStepProgressBar;

  @NonNull
  public final TextView textStepProgressInstructions;

  private ViewCardStepProgressBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutStepProgressProgress,
      @NonNull LinearLayout layoutStepProgressProgressText,
      @NonNull ProgressBar progressStepProgressBar,
      @NonNull TextView textStepProgressInstructions) {
    this.rootView = rootView;
    this.layoutStepProgressProgress = layoutStepProgressProgress;
    this.layoutStepProgressProgressText = layoutStepProgressProgressText;
    this.progressStepProgressBar = progressStepProgressBar;
    this.textStepProgressInstructions = textStepProgressInstructions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardStepProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into layout parameters,
    // and the returned tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardStepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout parameters suited to it. attachToRoot
    // stays false so that inflate returns the layout root rather than the parent, and attaching is
    // done by addView below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_card_step_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardStepProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the throw
    // below with id still holding the id that failed.
    missingId: {
      id = R.id.layout_step_progress_progress;
      LinearLayout layoutStepProgressProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepProgressProgress == null) {
        break missingId;
      }

      id = R.id.layout_step_progress_progress_text;
      LinearLayout layoutStepProgressProgressText = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepProgressProgressText == null) {
        break missingId;
      }

      id = R.id.progress_step_progress_bar;
      ProgressBar progressStepProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressStepProgressBar == null) {
        break missingId;
      }

      id = R.id.text_step_progress_instructions;
      TextView textStepProgressInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textStepProgressInstructions == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; any other root type throws ClassCastException
      // here, even after every child was found.
      return new ViewCardStepProgressBinding((CardView) rootView, layoutStepProgressProgress,
          layoutStepProgressProgressText, progressStepProgressBar, textStepProgressInstructions);
    }
    // For example, if progress_step_progress_bar is absent, id was last set to it, so the message
    // ends with that view's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
