/*
 * Binds the spinner_action_item_dropdown layout, a LinearLayout holding an icon and a label, to
 * two typed fields. The inflate overloads build the tree and hand its root to bind. Bind finds
 * both children by id and then calls the private constructor.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinnerActionItemDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewListingActionsSpinner;

  @NonNull
  public final TextView textViewListingActionsSpinner;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private SpinnerActionItemDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewListingActionsSpinner,
      @NonNull TextView textViewListingActionsSpinner) {
    this.rootView = rootView;
    this.imageViewListingActionsSpinner = imageViewListingActionsSpinner;
    this.textViewListingActionsSpinner = textViewListingActionsSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerActionItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerActionItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the item itself. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.spinner_action_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerActionItemDropdownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // If this icon lookup fails, the break leaves id naming it and the text lookup never runs.
      id = R.id.image_view_listing_actions_spinner;
      ImageView imageViewListingActionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewListingActionsSpinner == null) {
        break missingId;
      }

      id = R.id.text_view_listing_actions_spinner;
      TextView textViewListingActionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (textViewListingActionsSpinner == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException after
      // both lookups succeed.
      return new SpinnerActionItemDropdownBinding((LinearLayout) rootView,
          imageViewListingActionsSpinner, textViewListingActionsSpinner);
    }
    // Reached only through a break. The failing numeric id becomes its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
