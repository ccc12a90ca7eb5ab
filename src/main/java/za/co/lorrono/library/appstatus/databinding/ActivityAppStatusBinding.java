/*
 * Holds direct references to the views of the activity_app_status layout, so callers don't have to
 * look them up by id. inflate builds the view tree from the layout and passes its root to bind.
 * bind finds each required child once and throws as soon as one is absent. The result keeps the
 * root and the children in final fields. The layout root must be a ConstraintLayout, because bind
 * casts it to one.
 */
package za.co.lorrono.library.appstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.lorrono.library.appstatus.R;

public final class ActivityAppStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPrimary;

  @NonNull
  public final MaterialButton buttonSecondary;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Guideline guideBackgroundSplit;

  @NonNull
  public final ImageView imageWarning;

  @NonNull
  public final LinearLayoutCompat layoutActions;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textActionMessage;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textLoading;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; as a result,
   * every field is non-null.
   */
  private ActivityAppStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPrimary, @NonNull MaterialButton buttonSecondary,
      @NonNull Group groupLoading, @NonNull Guideline guideBackgroundSplit,
      @NonNull ImageView imageWarning, @NonNull LinearLayoutCompat layoutActions,
      @NonNull ProgressBar progressLoading, @NonNull TextView textActionMessage,
      @NonNull TextView textDescription, @NonNull TextView textLoading,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.groupLoading = groupLoading;
    this.guideBackgroundSplit = guideBackgroundSplit;
    this.imageWarning = imageWarning;
    this.layoutActions = layoutActions;
    this.progressLoading = progressLoading;
    this.textActionMessage = textActionMessage;
    this.textDescription = textDescription;
    this.textLoading = textLoading;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated from a parent, and the root is left
    // detached for the caller to attach, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attach is always
    // false. With attach false, inflate returns the layout's own root rather than the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_app_status, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // The labeled block works as a single exit for failures: each failed lookup breaks out with id
    // still holding the id that was not found. Success returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      id = R.id.button_primary;
      // findViewById searches rootView and all its descendants. If a view with this id has a
      // different class, the cast throws ClassCastException instead of reporting a missing view.
      MaterialButton buttonPrimary = (MaterialButton) rootView.findViewById(id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      MaterialButton buttonSecondary = (MaterialButton) rootView.findViewById(id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.group_loading;
      Group groupLoading = (Group) rootView.findViewById(id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.guide_background_split;
      Guideline guideBackgroundSplit = (Guideline) rootView.findViewById(id);
      if (guideBackgroundSplit == null) {
        break missingId;
      }

      id = R.id.image_warning;
      ImageView imageWarning = (ImageView) rootView.findViewById(id);
      if (imageWarning == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayoutCompat layoutActions = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_action_message;
      TextView textActionMessage = (TextView) rootView.findViewById(id);
      if (textActionMessage == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView textLoading = (TextView) rootView.findViewById(id);
      if (textLoading == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityAppStatusBinding((ConstraintLayout) rootView, buttonPrimary,
          buttonSecondary, groupLoading, guideBackgroundSplit, imageWarning, layoutActions,
          progressLoading, textActionMessage, textDescription, textLoading, textTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which makes the
    // message easy to trace back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
