/*
 * Binds the view_card_listing_upgrade layout, a LinearLayout card with a radio button, texts, a
 * header view and a child container, to seven typed fields. The inflate overloads build the tree
 * and pass its root to bind. Bind looks the children up by id in a fixed order and constructs the
 * binding only when every one is present. The instance keeps only these references. Anything
 * placed inside childrenContainer later is not tracked by it.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCardListingUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container found by id. Views a caller adds to it at runtime are reachable only through this
   * reference, not through fields of this class.
   */
  @NonNull
  public final LinearLayout childrenContainer;

  @NonNull
  public final RadioButton radioSelected;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSelectDuration;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers must cast to use
   * anything more specific.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances come only from bind with all seven children non-null.
   */
  private ViewCardListingUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childrenContainer, @NonNull RadioButton radioSelected,
      @NonNull TextView textMessage, @NonNull TextView textPrice,
      @NonNull TextView textSelectDuration, @NonNull TextView textTitle,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.childrenContainer = childrenContainer;
    this.radioSelected = radioSelected;
    this.textMessage = textMessage;
    this.textPrice = textPrice;
    this.textSelectDuration = textSelectDuration;
    this.textTitle = textTitle;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardListingUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardListingUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. attachToRoot stays false so root is the card. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_card_listing_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardListingUpgradeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if text_price is
      // absent, children_container, radio_selected and text_message have already been found, the
      // remaining three are skipped, and the error names text_price.
      id = R.id.children_container;
      LinearLayout childrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (childrenContainer == null) {
        break missingId;
      }

      id = R.id.radio_selected;
      RadioButton radioSelected = ViewBindings.findChildViewById(rootView, id);
      if (radioSelected == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_select_duration;
      TextView textSelectDuration = ViewBindings.findChildViewById(rootView, id);
      if (textSelectDuration == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Another root type throws ClassCastException after
      // all seven lookups succeed.
      return new ViewCardListingUpgradeBinding((LinearLayout) rootView, childrenContainer,
          radioSelected, textMessage, textPrice, textSelectDuration, textTitle, viewHeader);
    }
    // Reached only through a break. getResourceName converts the failing numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
