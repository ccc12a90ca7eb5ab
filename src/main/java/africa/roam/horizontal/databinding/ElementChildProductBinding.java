/*
 * Inflates the element_child_product layout and binds a MaterialButton and a price TextView under
 * a RelativeLayout root. Callers get typed fields instead of lookups by ID. Both inflate overloads
 * feed the new view to bind. bind checks the button first and the price text second, and throws a
 * NullPointerException naming the first view it cannot find. The returned binding holds the root
 * and both children for as long as the caller keeps it.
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

import com.google.android.material.button.MaterialButton;

public final class ElementChildProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonChildProductButton;

  @NonNull
  public final TextView textChildProductPrice;

  private ElementChildProductBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonChildProductButton,
      @NonNull TextView textChildProductPrice) {
    this.rootView = rootView;
    this.buttonChildProductButton = buttonChildProductButton;
    this.textChildProductPrice = textChildProductPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementChildProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementChildProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout root, which bind needs. Attaching is
    // done by hand, and addView throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.element_child_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementChildProductBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up before the price. If button_child_product_button is absent, the
    // block exits at once with that ID, and text_child_product_price is never searched.
    missingId: {
      id = R.id.button_child_product_button;
      MaterialButton buttonChildProductButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonChildProductButton == null) {
        break missingId;
      }

      id = R.id.text_child_product_price;
      TextView textChildProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textChildProductPrice == null) {
        break missingId;
      }

      // The RelativeLayout cast follows both lookups, so a root of the wrong type fails with
      // ClassCastException only after the children are found.
      return new ElementChildProductBinding((RelativeLayout) rootView, buttonChildProductButton,
          textChildProductPrice);
    }
    // The failed step's ID becomes a full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
