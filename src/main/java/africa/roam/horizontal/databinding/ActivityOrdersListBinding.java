/*
 * Binds the orders list layout, rooted at a LinearLayout, to a heading TextView and an
 * instructions TextView. inflate builds the tree and passes its root to bind, which finds both
 * text views and builds the binding, or throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the activity_orders_list layout.
 */
public final class ActivityOrdersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout ordersListRoot;

  @NonNull
  public final TextView textHeading;

  @NonNull
  public final TextView textInstructions;

  private ActivityOrdersListBinding(@NonNull LinearLayout ordersListRoot,
      @NonNull TextView textHeading, @NonNull TextView textInstructions) {
    this.ordersListRoot = ordersListRoot;
    this.textHeading = textHeading;
    this.textInstructions = textInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return ordersListRoot;
  }

  @NonNull
  public static ActivityOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its root. When attachToParent
    // is true, the root is added to parent here, so parent must then be non-null.
    final View root = inflater.inflate(R.layout.activity_orders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersListBinding bind(@NonNull View rootView) {
    int id;
    // text_heading is checked first, so when both text views are absent the exception reports
    // text_heading.
    missingId: {
      id = R.id.text_heading;
      TextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.text_instructions;
      TextView textInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means the layout's top element must be that class or a
      // subclass of it.
      return new ActivityOrdersListBinding((LinearLayout) rootView, textHeading, textInstructions);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
