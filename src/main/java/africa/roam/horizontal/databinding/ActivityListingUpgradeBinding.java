/*
 * Binds the activity_listing_upgrade layout, rooted at a NestedScrollView, to a holder for three
 * views beneath that root. inflate builds the tree and defers to bind. bind looks up each view in
 * a fixed order and either returns a binding of final references or throws a NullPointerException
 * naming the first id it could not find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityListingUpgradeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonUpgrade;

  @NonNull
  public final FrameLayout frameCheckout;

  @NonNull
  public final TextView textTitle;

  private ActivityListingUpgradeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonUpgrade, @NonNull FrameLayout frameCheckout,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonUpgrade = buttonUpgrade;
    this.frameCheckout = frameCheckout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListingUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListingUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflation never attaches; when attachToParent is true the code
    // adds the root itself, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_listing_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListingUpgradeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order sets which id is reported. With both button_upgrade and text_title absent,
      // the error names button_upgrade and frame_checkout is never searched.
      id = R.id.button_upgrade;
      MaterialButton buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.frame_checkout;
      FrameLayout frameCheckout = ViewBindings.findChildViewById(rootView, id);
      if (frameCheckout == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another class ends in
      // ClassCastException instead of the missing-view message.
      return new ActivityListingUpgradeBinding((NestedScrollView) rootView, buttonUpgrade,
          frameCheckout, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
