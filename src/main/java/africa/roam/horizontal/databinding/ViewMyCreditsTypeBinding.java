/*
 * Binds the view_my_credits_type layout, whose root is a LinearLayout, to ten typed child
 * references: a MaterialButton, a HorizontalSelector, an ImageView, two ConstraintLayout wrappers,
 * a ProgressBar and four TextViews. Control runs from either inflate overload into bind, or
 * straight into bind for a view that already exists. bind finds each child by id in a fixed order
 * and passes them all to the private constructor at once. Instances keep only these references, so
 * any change to the views is made by the code that holds the binding.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.HorizontalSelector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ViewMyCreditsTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final HorizontalSelector horizontalSelector;

  @NonNull
  public final ImageView imageCreditIcon;

  @NonNull
  public final ConstraintLayout layoutContentWrapper;

  @NonNull
  public final ConstraintLayout layoutErrorWrapper;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textCredits;

  @NonNull
  public final TextView textErrorMessage;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleCredits;

  /**
   * Receives the ten children in the same order bind looks them up. Because the constructor is
   * private, a half-filled instance cannot be created.
   */
  private ViewMyCreditsTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonRetry, @NonNull HorizontalSelector horizontalSelector,
      @NonNull ImageView imageCreditIcon, @NonNull ConstraintLayout layoutContentWrapper,
      @NonNull ConstraintLayout layoutErrorWrapper, @NonNull ProgressBar progress,
      @NonNull TextView textCredits, @NonNull TextView textErrorMessage, @NonNull TextView textTitle,
      @NonNull TextView textTitleCredits) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.horizontalSelector = horizontalSelector;
    this.imageCreditIcon = imageCreditIcon;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutErrorWrapper = layoutErrorWrapper;
    this.progress = progress;
    this.textCredits = textCredits;
    this.textErrorMessage = textErrorMessage;
    this.textTitle = textTitle;
    this.textTitleCredits = textTitleCredits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCreditsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root gets no parent layout parameters and stays detached
    // until the caller adds getRoot() to a ViewGroup.
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and attached afterwards only when attachToParent is true. This
   * means parent must be non-null in that case, because addView is called on it directly.
   */
  @NonNull
  public static ViewMyCreditsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_credits_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCreditsTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The ten lookups run in the order below and stop at the first null. If both wrappers were
    // absent, for instance, only layout_content_wrapper would be named, because it is checked
    // before layout_error_wrapper.
    missingId: {
      id = R.id.button_retry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.horizontal_selector;
      HorizontalSelector horizontalSelector = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSelector == null) {
        break missingId;
      }

      id = R.id.image_credit_icon;
      ImageView imageCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCreditIcon == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      ConstraintLayout layoutContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = R.id.layout_error_wrapper;
      ConstraintLayout layoutErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorWrapper == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_credits;
      TextView textCredits = ViewBindings.findChildViewById(rootView, id);
      if (textCredits == null) {
        break missingId;
      }

      id = R.id.text_error_message;
      TextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_credits;
      TextView textTitleCredits = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCredits == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. Binding a view of another type
      // throws ClassCastException here, after all ten children were already found.
      return new ViewMyCreditsTypeBinding((LinearLayout) rootView, buttonRetry, horizontalSelector,
          imageCreditIcon, layoutContentWrapper, layoutErrorWrapper, progress, textCredits,
          textErrorMessage, textTitle, textTitleCredits);
    }
    // button_retry and text_title are the same R.id constants that other bindings use, so a
    // message naming one of them does not by itself tell which layout lacked it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
