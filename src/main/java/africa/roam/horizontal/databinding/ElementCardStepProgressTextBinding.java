/*
 * Inflates the element_card_step_progress_text layout and binds its single required TextView,
 * textStep, under a RelativeLayout root. The inflate overloads build the view tree and pass it to
 * bind. bind looks up text_step and either returns the binding or throws a NullPointerException
 * carrying that ID's resource name. Callers keep the binding and read textStep and getRoot from
 * it.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElementCardStepProgressTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textStep;

  private ElementCardStepProgressTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textStep) {
    this.rootView = rootView;
    this.textStep = textStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCardStepProgressTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached from any parent, so the caller chooses where to add the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCardStepProgressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that it returns this layout's own root. The addView call
    // below performs any attaching, and it throws if parent is null.
    View root = inflater.inflate(R.layout.element_card_step_progress_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCardStepProgressTextBinding bind(@NonNull View rootView) {
    int id;
    // The block has one lookup, so a missing text_step is the only case that reaches the throw
    // below.
    missingId: {
      id = R.id.text_step;
      TextView textStep = ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once textStep is found. A root of another type
      // fails with ClassCastException here.
      return new ElementCardStepProgressTextBinding((RelativeLayout) rootView, textStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
