/*
 * Wraps the select_question_bottom layout and holds typed references to its close, title, positive
 * and negative text views and to its root ConstraintLayout. inflate creates the view tree,
 * attaches it only on request, and calls bind. bind looks up close, text_negative, text_positive
 * and title by ID, in that order. The root itself is exposed both through getRoot and as
 * selectQuestionConstraint. A missing child ends the lookup with a NullPointerException naming the
 * first absent ID.
 */
package com.lorreza.library.selectquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreza.library.selectquestion.R;

public final class SelectQuestionBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final ConstraintLayout selectQuestionConstraint;

  @NonNull
  public final TextView textNegative;

  @NonNull
  public final TextView textPositive;

  @NonNull
  public final TextView title;

  private SelectQuestionBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull ConstraintLayout selectQuestionConstraint, @NonNull TextView textNegative,
      @NonNull TextView textPositive, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.selectQuestionConstraint = selectQuestionConstraint;
    this.textNegative = textNegative;
    this.textPositive = textPositive;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as selectQuestionConstraint.
    return rootView;
  }

  @NonNull
  public static SelectQuestionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectQuestionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.select_question_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectQuestionBottomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.close;
      // close is the first lookup, so if every child is missing the error names close.
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // No lookup is done here, so this view cannot be reported missing. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout selectQuestionConstraint = (ConstraintLayout) rootView;

      id = R.id.text_negative;
      TextView textNegative = ViewBindings.findChildViewById(rootView, id);
      if (textNegative == null) {
        break missingId;
      }

      id = R.id.text_positive;
      TextView textPositive = ViewBindings.findChildViewById(rootView, id);
      if (textPositive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root appears twice: once as the root view and once as selectQuestionConstraint.
      return new SelectQuestionBottomBinding((ConstraintLayout) rootView, close,
          selectQuestionConstraint, textNegative, textPositive, title);
    }
    // id holds the last ID assigned before the break, which is the missing one, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
