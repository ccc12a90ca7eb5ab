/*
 * Binds the landing_card_tip layout, a CardView root with a close image and a tip text, to typed
 * fields. inflate builds the tree and passes its root to bind. bind finds image_close and then
 * text_tip, throwing a NullPointerException that names the first one missing.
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

public final class LandingCardTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Only the reference is held here; attaching a click listener or any other behaviour is left to
   * the caller.
   */
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textTip;

  private LandingCardTipBinding(@NonNull CardView rootView, @NonNull ImageView imageClose,
      @NonNull TextView textTip) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, then added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.landing_card_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // image_close is checked first, so a layout missing both views reports image_close.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView.
      return new LandingCardTipBinding((CardView) rootView, imageClose, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
