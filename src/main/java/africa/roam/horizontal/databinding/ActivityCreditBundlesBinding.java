/*
 * Wraps the inflated credit bundles layout, whose root is a NestedScrollView, and exposes its
 * eight required child views as final fields. Either inflate overload loads the layout and hands
 * the root to bind, which can also be called alone on an already inflated view. bind looks up
 * every child by id in a fixed order and only then calls the private constructor, so a binding
 * holds all of its views or is never built.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.CustomRadioGroup;
import africa.roam.horizontal.ui.views.MyCreditsTypeView;
import africa.roam.horizontal.ui.views.ProgressSemiCircle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityCreditBundlesBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as the layout's root class so callers need no
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonPurchaseBundle;

  @NonNull
  public final LinearLayout layoutBundleList;

  @NonNull
  public final LinearLayout layoutProgressWrapper;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final MyCreditsTypeView myCreditsType;

  @NonNull
  public final ProgressSemiCircle progressSavings;

  @NonNull
  public final CustomRadioGroup radioGroupCreditBundle;

  @NonNull
  public final TextView textTitle;

  /**
   * Only reached from bind after every lookup has succeeded, so none of the stored views is null.
   */
  private ActivityCreditBundlesBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonPurchaseBundle, @NonNull LinearLayout layoutBundleList,
      @NonNull LinearLayout layoutProgressWrapper, @NonNull RelativeLayout layoutTitle,
      @NonNull MyCreditsTypeView myCreditsType, @NonNull ProgressSemiCircle progressSavings,
      @NonNull CustomRadioGroup radioGroupCreditBundle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonPurchaseBundle = buttonPurchaseBundle;
    this.layoutBundleList = layoutBundleList;
    this.layoutProgressWrapper = layoutProgressWrapper;
    this.layoutTitle = layoutTitle;
    this.myCreditsType = myCreditsType;
    this.progressSavings = progressSavings;
    this.radioGroupCreditBundle = radioGroupCreditBundle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditBundlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditBundlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_credit_bundles, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditBundlesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the id that failed; if progress_savings is absent, the five earlier lookups
    // succeed and the error names progress_savings.
    missingId: {
      id = R.id.button_purchase_bundle;
      MaterialButton buttonPurchaseBundle = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchaseBundle == null) {
        break missingId;
      }

      id = R.id.layout_bundle_list;
      LinearLayout layoutBundleList = ViewBindings.findChildViewById(rootView, id);
      if (layoutBundleList == null) {
        break missingId;
      }

      id = R.id.layout_progress_wrapper;
      LinearLayout layoutProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressWrapper == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.my_credits_type;
      MyCreditsTypeView myCreditsType = ViewBindings.findChildViewById(rootView, id);
      if (myCreditsType == null) {
        break missingId;
      }

      id = R.id.progress_savings;
      ProgressSemiCircle progressSavings = ViewBindings.findChildViewById(rootView, id);
      if (progressSavings == null) {
        break missingId;
      }

      id = R.id.radio_group_credit_bundle;
      CustomRadioGroup radioGroupCreditBundle = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCreditBundle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException here, after all children were found.
      return new ActivityCreditBundlesBinding((NestedScrollView) rootView, buttonPurchaseBundle,
          layoutBundleList, layoutProgressWrapper, layoutTitle, myCreditsType, progressSavings,
          radioGroupCreditBundle, textTitle);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message names
    // the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
