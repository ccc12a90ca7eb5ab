/*
 * Binds the landing_card_action_background layout, whose root is a CardView, to typed fields for a
 * button, a content container and two text views. Both inflate overloads build the tree and pass
 * its root to bind. bind checks four child ids in a fixed order and throws on the first one it
 * cannot find, naming it. The cardDescription field is not looked up; it refers to the root
 * itself.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class LandingCardActionBackgroundBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonAction;

  /**
   * Always the same object as the one returned by getRoot, because bind assigns the root to it and
   * does not search for it.
   */
  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final LinearLayout layoutCardContentContainer;

  @NonNull
  public final TextView textCardTitle;

  @NonNull
  public final TextView textDescription;

  private LandingCardActionBackgroundBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonAction, @NonNull CardView cardDescription,
      @NonNull LinearLayout layoutCardContentContainer, @NonNull TextView textCardTitle,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.cardDescription = cardDescription;
    this.layoutCardContentContainer = layoutCardContentContainer;
    this.textCardTitle = textCardTitle;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardActionBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardActionBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landing_card_action_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardActionBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order: button_action, layout_card_content_container,
      // text_card_title, text_description. If the last two are both missing, only text_card_title
      // is named.
      id = R.id.button_action;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      // No lookup or null check is needed here, because the root itself is reused as the
      // description card. It must be a CardView, or this cast fails before any later lookup runs.
      CardView cardDescription = (CardView) rootView;

      id = R.id.layout_card_content_container;
      LinearLayout layoutCardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardContentContainer == null) {
        break missingId;
      }

      id = R.id.text_card_title;
      TextView textCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardDescription, so both fields
      // point at one view.
      return new LandingCardActionBackgroundBinding((CardView) rootView, buttonAction,
          cardDescription, layoutCardContentContainer, textCardTitle, textDescription);
    }
    // id still holds the value from the lookup that failed, so the message names that view in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
