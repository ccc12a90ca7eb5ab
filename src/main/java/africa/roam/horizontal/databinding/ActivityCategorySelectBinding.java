/*
 * Binds the category selection layout: a ScrollView root holding fourteen child views, namely a
 * MaterialButton, a CardView, a CardSupportPlans, four LinearLayouts, a CategorySuggestionView, a
 * ProgressBar, a RecyclerView, a nested ScrollView and three TextViews. Callers get it through
 * either inflate overload or by passing an existing root to bind. Every path ends in bind, which
 * resolves all fourteen children by id and either returns a fully populated binding or throws
 * NullPointerException naming the first missing id. Callers then read the public final fields
 * directly, while getRoot exposes the root.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.CardSupportPlans;
import africa.roam.horizontal.ui.views.CategorySuggestionView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityCategorySelectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonResolve;

  @NonNull
  public final CardView cardResolution;

  /**
   * Typed as CardSupportPlans, so the view under card_support_plan must be of that class when bind
   * assigns it.
   */
  @NonNull
  public final CardSupportPlans cardSupportPlan;

  @NonNull
  public final LinearLayout layoutCategoryList;

  @NonNull
  public final CategorySuggestionView layoutCategorySuggestion;

  @NonNull
  public final LinearLayout layoutResolution;

  @NonNull
  public final LinearLayout layoutSelectedCategories;

  @NonNull
  public final LinearLayout layoutStepProgressWrapper;

  @NonNull
  public final ProgressBar progressCategoryList;

  @NonNull
  public final RecyclerView recyclerCategories;

  /**
   * Looked up by id like the other children, separately from rootView, which getRoot returns.
   */
  @NonNull
  public final ScrollView scrollMain;

  @NonNull
  public final TextView textInstructions;

  @NonNull
  public final TextView textResolutionMessage;

  @NonNull
  public final TextView textResolutionTitle;

  /**
   * Only bind calls this private constructor, passing values it has already checked for null, so
   * every public field holds a view once a binding exists.
   */
  private ActivityCategorySelectBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonResolve, @NonNull CardView cardResolution,
      @NonNull CardSupportPlans cardSupportPlan, @NonNull LinearLayout layoutCategoryList,
      @NonNull CategorySuggestionView layoutCategorySuggestion,
      @NonNull LinearLayout layoutResolution, @NonNull LinearLayout layoutSelectedCategories,
      @NonNull LinearLayout layoutStepProgressWrapper, @NonNull ProgressBar progressCategoryList,
      @NonNull RecyclerView recyclerCategories, @NonNull ScrollView scrollMain,
      @NonNull TextView textInstructions, @NonNull TextView textResolutionMessage,
      @NonNull TextView textResolutionTitle) {
    this.rootView = rootView;
    this.buttonResolve = buttonResolve;
    this.cardResolution = cardResolution;
    this.cardSupportPlan = cardSupportPlan;
    this.layoutCategoryList = layoutCategoryList;
    this.layoutCategorySuggestion = layoutCategorySuggestion;
    this.layoutResolution = layoutResolution;
    this.layoutSelectedCategories = layoutSelectedCategories;
    this.layoutStepProgressWrapper = layoutStepProgressWrapper;
    this.progressCategoryList = progressCategoryList;
    this.recyclerCategories = recyclerCategories;
    this.scrollMain = scrollMain;
    this.textInstructions = textInstructions;
    this.textResolutionMessage = textResolutionMessage;
    this.textResolutionTitle = textResolutionTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout's ScrollView as the returned view; attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_category_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategorySelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Fourteen lookups run in field order, each setting id before it searches. The first miss
    // breaks out with id still naming that view, so later views are never searched. If
    // button_resolve exists but card_resolution does not, the exception reports card_resolution
    // even when other views are also absent.
    missingId: {
      id = R.id.button_resolve;
      MaterialButton buttonResolve = ViewBindings.findChildViewById(rootView, id);
      if (buttonResolve == null) {
        break missingId;
      }

      id = R.id.card_resolution;
      CardView cardResolution = ViewBindings.findChildViewById(rootView, id);
      if (cardResolution == null) {
        break missingId;
      }

      id = R.id.card_support_plan;
      // The assignment casts to CardSupportPlans, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      CardSupportPlans cardSupportPlan = ViewBindings.findChildViewById(rootView, id);
      if (cardSupportPlan == null) {
        break missingId;
      }

      id = R.id.layout_category_list;
      LinearLayout layoutCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryList == null) {
        break missingId;
      }

      id = R.id.layout_category_suggestion;
      // Same cast rule as above: the view found here must be a CategorySuggestionView.
      CategorySuggestionView layoutCategorySuggestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategorySuggestion == null) {
        break missingId;
      }

      id = R.id.layout_resolution;
      LinearLayout layoutResolution = ViewBindings.findChildViewById(rootView, id);
      if (layoutResolution == null) {
        break missingId;
      }

      id = R.id.layout_selected_categories;
      LinearLayout layoutSelectedCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedCategories == null) {
        break missingId;
      }

      id = R.id.layout_step_progress_wrapper;
      LinearLayout layoutStepProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepProgressWrapper == null) {
        break missingId;
      }

      id = R.id.progress_category_list;
      ProgressBar progressCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (progressCategoryList == null) {
        break missingId;
      }

      id = R.id.recycler_categories;
      RecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategories == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      ScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.text_instructions;
      TextView textInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions == null) {
        break missingId;
      }

      id = R.id.text_resolution_message;
      TextView textResolutionMessage = ViewBindings.findChildViewById(rootView, id);
      if (textResolutionMessage == null) {
        break missingId;
      }

      id = R.id.text_resolution_title;
      TextView textResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textResolutionTitle == null) {
        break missingId;
      }

      // Casts the root to ScrollView; a layout with a different root type fails here only after
      // every child lookup has passed.
      return new ActivityCategorySelectBinding((ScrollView) rootView, buttonResolve, cardResolution,
          cardSupportPlan, layoutCategoryList, layoutCategorySuggestion, layoutResolution,
          layoutSelectedCategories, layoutStepProgressWrapper, progressCategoryList,
          recyclerCategories, scrollMain, textInstructions, textResolutionMessage,
          textResolutionTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
