/*
 * Binds the deal creation layout, rooted at a ScrollView, to nine required child views, among them
 * three project EditText fields, a ListingView and a continue button. The inflate overloads load
 * the layout and pass its root to bind, which finds each child by id, stops at the first absent
 * one, and only then builds the binding through the private constructor. The fields are final, so
 * a binding always refers to the view tree it was built from, and binding another tree needs a new
 * call to bind.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.ListingView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityDealCreateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * EditText here is the project's own view class from ui.views, not the platform
   * android.widget.EditText, so callers work with that type's API.
   */
  @NonNull
  public final EditText editDateEnd;

  @NonNull
  public final EditText editDateStart;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ListingView listingView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private ActivityDealCreateBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonContinue, @NonNull EditText editDateEnd,
      @NonNull EditText editDateStart, @NonNull EditText editPrice, @NonNull ImageView imageLogo,
      @NonNull ListingView listingView, @NonNull TextView textDescription,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.editDateEnd = editDateEnd;
    this.editDateStart = editDateStart;
    this.editPrice = editPrice;
    this.imageLogo = imageLogo;
    this.listingView = listingView;
    this.textDescription = textDescription;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are kept apart so that bind always receives the inflated root, never
    // the parent it may be added to.
    View root = inflater.inflate(R.layout.activity_deal_create, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookups run in field order and the first failure is the one reported; a layout lacking both
    // edit_price and image_logo reports only edit_price.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.edit_date_end;
      EditText editDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (editDateEnd == null) {
        break missingId;
      }

      id = R.id.edit_date_start;
      EditText editDateStart = ViewBindings.findChildViewById(rootView, id);
      if (editDateStart == null) {
        break missingId;
      }

      id = R.id.edit_price;
      EditText editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.listing_view;
      ListingView listingView = ViewBindings.findChildViewById(rootView, id);
      if (listingView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; a different root type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityDealCreateBinding((ScrollView) rootView, buttonContinue, editDateEnd,
          editDateStart, editPrice, imageLogo, listingView, textDescription, textSubTitle,
          textTitle);
    }
    // Reached only by a break from the block above, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
