/*
 * Binds the landing_card_action layout, whose root is a CardView, to a button, an image and two
 * text views. Both inflate overloads build the tree and pass its root to bind. bind checks each
 * required child id in turn and throws a NullPointerException naming the first one it cannot find.
 * As in the background variant of this card, cardDescription is the root itself and is not a
 * separate child.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class LandingCardActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonAction;

  /**
   * Refers to the root CardView, the same object getRoot returns; changes made through either
   * field affect one view.
   */
  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final ImageView imageActionLandingCard;

  @NonNull
  public final TextView textCardTitle;

  @NonNull
  public final TextView textDescription;

  private LandingCardActionBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonAction, @NonNull CardView cardDescription,
      @NonNull ImageView imageActionLandingCard, @NonNull TextView textCardTitle,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.cardDescription = cardDescription;
    this.imageActionLandingCard = imageActionLandingCard;
    this.textCardTitle = textCardTitle;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landing_card_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order button_action, image_action_landing_card, text_card_title,
    // text_description. A layout missing both the image and the description reports only
    // image_action_landing_card.
    missingId: {
      id = R.id.button_action;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      // The root is cast and reused without a lookup, so nothing can be missing at this step. A
      // root that is not a CardView fails here with ClassCastException.
      CardView cardDescription = (CardView) rootView;

      id = R.id.image_action_landing_card;
      ImageView imageActionLandingCard = ViewBindings.findChildViewById(rootView, id);
      if (imageActionLandingCard == null) {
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

      // The root appears as both rootView and cardDescription, so the two fields share one view.
      return new LandingCardActionBinding((CardView) rootView, buttonAction, cardDescription,
          imageActionLandingCard, textCardTitle, textDescription);
    }
    // id holds the id of the failed lookup, and getResourceName converts it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
