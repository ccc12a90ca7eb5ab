/*
 * Holds typed references to the views of the checkout layout, so callers reach each widget through
 * a field instead of repeated id lookups. inflate builds the view tree from
 * R.layout.fragment_checkout, optionally adds it to a parent, and hands it to bind. bind finds
 * each required child, and only then does the private constructor store them. A returned binding
 * therefore has every public field set once and non-null. The root is a ScrollView and is exposed
 * both by getRoot() and as scrollviewProducts.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.ListingView;
import africa.roam.horizontal.ui.views.TitleValueView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); bind stores this same object in
   * scrollviewProducts as well.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editDateStart;

  @NonNull
  public final EditText editTimeStart;

  @NonNull
  public final FrameLayout frameProductSelect;

  @NonNull
  public final LinearLayoutCompat layoutBoostDetails;

  @NonNull
  public final LinearLayoutCompat layoutPaymentDetails;

  @NonNull
  public final LinearLayoutCompat layoutProductDetails;

  @NonNull
  public final ListingView listingView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same instance
   * that getRoot() returns.
   */
  @NonNull
  public final ScrollView scrollviewProducts;

  @NonNull
  public final TextView textProductDescription;

  /**
   * Five fields share the TitleValueView type, so bind must pass them in the constructor's exact
   * positional order; a swap still compiles but wires the wrong widget to the field.
   */
  @NonNull
  public final TitleValueView titleValueCurrentCredits;

  @NonNull
  public final TitleValueView titleValuePaymentCost;

  @NonNull
  public final TitleValueView titleValuePaymentTotal;

  @NonNull
  public final TitleValueView titleValueProductCost;

  @NonNull
  public final TitleValueView titleValueProductTime;

  /**
   * Private, so bind is the only way to get an instance; it assigns by position with no checks and
   * relies on bind having found every argument non-null.
   */
  private FragmentCheckoutBinding(@NonNull ScrollView rootView, @NonNull EditText editDateStart,
      @NonNull EditText editTimeStart, @NonNull FrameLayout frameProductSelect,
      @NonNull LinearLayoutCompat layoutBoostDetails,
      @NonNull LinearLayoutCompat layoutPaymentDetails,
      @NonNull LinearLayoutCompat layoutProductDetails, @NonNull ListingView listingView,
      @NonNull ScrollView scrollviewProducts, @NonNull TextView textProductDescription,
      @NonNull TitleValueView titleValueCurrentCredits,
      @NonNull TitleValueView titleValuePaymentCost, @NonNull TitleValueView titleValuePaymentTotal,
      @NonNull TitleValueView titleValueProductCost, @NonNull TitleValueView titleValueProductTime) {
    this.rootView = rootView;
    this.editDateStart = editDateStart;
    this.editTimeStart = editTimeStart;
    this.frameProductSelect = frameProductSelect;
    this.layoutBoostDetails = layoutBoostDetails;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutProductDetails = layoutProductDetails;
    this.listingView = listingView;
    this.scrollviewProducts = scrollviewProducts;
    this.textProductDescription = textProductDescription;
    this.titleValueCurrentCredits = titleValueCurrentCredits;
    this.titleValuePaymentCost = titleValuePaymentCost;
    this.titleValuePaymentTotal = titleValuePaymentTotal;
    this.titleValueProductCost = titleValueProductCost;
    this.titleValueProductTime = titleValueProductTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflater.inflate lets the root take layout params from it, while keeping
   * attachToRoot false makes the inflater return the layout root rather than parent. The root is
   * then added by hand only when asked, so parent must be non-null whenever attachToParent is
   * true, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in field order and stops at the first absence; the root must be
   * a ScrollView, since it is cast twice below.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block is left only by a break, so reaching the code after it means id holds the
    // resource id of the view that was not found. For example, if edit_date_start is found but
    // edit_time_start is not, the second break leaves id as R.id.edit_time_start.
    missingId: {
      id = R.id.edit_date_start;
      EditText editDateStart = ViewBindings.findChildViewById(rootView, id);
      if (editDateStart == null) {
        break missingId;
      }

      id = R.id.edit_time_start;
      EditText editTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (editTimeStart == null) {
        break missingId;
      }

      id = R.id.frame_product_select;
      FrameLayout frameProductSelect = ViewBindings.findChildViewById(rootView, id);
      if (frameProductSelect == null) {
        break missingId;
      }

      id = R.id.layout_boost_details;
      LinearLayoutCompat layoutBoostDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoostDetails == null) {
        break missingId;
      }

      id = R.id.layout_payment_details;
      LinearLayoutCompat layoutPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetails == null) {
        break missingId;
      }

      id = R.id.layout_product_details;
      LinearLayoutCompat layoutProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductDetails == null) {
        break missingId;
      }

      id = R.id.listing_view;
      ListingView listingView = ViewBindings.findChildViewById(rootView, id);
      if (listingView == null) {
        break missingId;
      }

      // The root is not searched for its own id but cast directly; a root that is not a ScrollView
      // throws ClassCastException here instead of the missing-view error.
      ScrollView scrollviewProducts = (ScrollView) rootView;

      id = R.id.text_product_description;
      TextView textProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (textProductDescription == null) {
        break missingId;
      }

      id = R.id.title_value_current_credits;
      TitleValueView titleValueCurrentCredits = ViewBindings.findChildViewById(rootView, id);
      if (titleValueCurrentCredits == null) {
        break missingId;
      }

      id = R.id.title_value_payment_cost;
      TitleValueView titleValuePaymentCost = ViewBindings.findChildViewById(rootView, id);
      if (titleValuePaymentCost == null) {
        break missingId;
      }

      id = R.id.title_value_payment_total;
      TitleValueView titleValuePaymentTotal = ViewBindings.findChildViewById(rootView, id);
      if (titleValuePaymentTotal == null) {
        break missingId;
      }

      id = R.id.title_value_product_cost;
      TitleValueView titleValueProductCost = ViewBindings.findChildViewById(rootView, id);
      if (titleValueProductCost == null) {
        break missingId;
      }

      id = R.id.title_value_product_time;
      TitleValueView titleValueProductTime = ViewBindings.findChildViewById(rootView, id);
      if (titleValueProductTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the first argument and
      // scrollviewProducts are the same object.
      return new FragmentCheckoutBinding((ScrollView) rootView, editDateStart, editTimeStart,
          frameProductSelect, layoutBoostDetails, layoutPaymentDetails, layoutProductDetails,
          listingView, scrollviewProducts, textProductDescription, titleValueCurrentCredits,
          titleValuePaymentCost, titleValuePaymentTotal, titleValueProductCost,
          titleValueProductTime);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the missing view, such as ending in id/edit_time_start.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
