/*
 * Binds a CardView layout holding a call text and an instructions text, and exposes both as final
 * fields next to the root returned by getRoot. Both inflate overloads inflate the layout and pass
 * its root to bind. bind resolves the two ids in order and either builds the binding or throws for
 * the first id it cannot find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCardSupportPlansBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textContactCardCall;

  @NonNull
  public final TextView textContactCardInstructions;

  private ViewCardSupportPlansBinding(@NonNull CardView rootView,
      @NonNull TextView textContactCardCall, @NonNull TextView textContactCardInstructions) {
    this.rootView = rootView;
    this.textContactCardCall = textContactCardCall;
    this.textContactCardInstructions = textContactCardInstructions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSupportPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSupportPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root and not the parent.
    // A true attachToParent relies on parent being non-null for the addView below.
    View root = inflater.inflate(R.layout.view_card_support_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSupportPlansBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported. If both views are missing, text_contact_card_call
    // is named, because the first break leaves id at that value.
    missingId: {
      id = R.id.text_contact_card_call;
      TextView textContactCardCall = ViewBindings.findChildViewById(rootView, id);
      if (textContactCardCall == null) {
        break missingId;
      }

      id = R.id.text_contact_card_instructions;
      TextView textContactCardInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textContactCardInstructions == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException.
      return new ViewCardSupportPlansBinding((CardView) rootView, textContactCardCall,
          textContactCardInstructions);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
