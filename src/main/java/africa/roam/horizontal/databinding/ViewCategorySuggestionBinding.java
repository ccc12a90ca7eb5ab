/*
 * Binds a LinearLayout root that holds a suggestion card, a text input, an ImageInputPredictive
 * view, a suggestions layout, an error layout with its text, and an included manual-select item.
 * bind looks up each of the seven required children in a fixed order and wraps the included item
 * in its own binding. It builds the instance only after all of them succeed. Callers reach the
 * included item through includeManualSelect, which is a binding rather than a raw view. The first
 * missing id aborts the whole bind with an exception that names it.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.predicitveinput.ImageInputPredictive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class ViewCategorySuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCategorySuggestion;

  @NonNull
  public final TextInputEditText editCategorySuggestion;

  @NonNull
  public final ImageInputPredictive imageInputPredictive;

  /**
   * This field is a binding for the included layout, not a View; its root is the view found under
   * include_manual_select.
   */
  @NonNull
  public final ItemCategorySuggestionBinding includeManualSelect;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutSuggestions;

  @NonNull
  public final TextView textError;

  private ViewCategorySuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCategorySuggestion,
      @NonNull TextInputEditText editCategorySuggestion,
      @NonNull ImageInputPredictive imageInputPredictive,
      @NonNull ItemCategorySuggestionBinding includeManualSelect,
      @NonNull LinearLayout layoutError, @NonNull LinearLayout layoutSuggestions,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.cardCategorySuggestion = cardCategorySuggestion;
    this.editCategorySuggestion = editCategorySuggestion;
    this.imageInputPredictive = imageInputPredictive;
    this.includeManualSelect = includeManualSelect;
    this.layoutError = layoutError;
    this.layoutSuggestions = layoutSuggestions;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that root is the layout's own LinearLayout; attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_category_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySuggestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_category_suggestion;
      CardView cardCategorySuggestion = ViewBindings.findChildViewById(rootView, id);
      if (cardCategorySuggestion == null) {
        break missingId;
      }

      id = R.id.edit_category_suggestion;
      TextInputEditText editCategorySuggestion = ViewBindings.findChildViewById(rootView, id);
      if (editCategorySuggestion == null) {
        break missingId;
      }

      id = R.id.image_input_predictive;
      ImageInputPredictive imageInputPredictive = ViewBindings.findChildViewById(rootView, id);
      if (imageInputPredictive == null) {
        break missingId;
      }

      id = R.id.include_manual_select;
      // The include is found as a plain View because its concrete type comes from the included
      // layout, and only a non-null result goes on to the nested bind.
      View includeManualSelect = ViewBindings.findChildViewById(rootView, id);
      if (includeManualSelect == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created as soon as
      // include_manual_select is found but is discarded if a later id turns out to be missing.
      ItemCategorySuggestionBinding binding_includeManualSelect = ItemCategorySuggestionBinding.bind(includeManualSelect);

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_suggestions;
      LinearLayout layoutSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggestions == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException after all the lookups succeeded.
      return new ViewCategorySuggestionBinding((LinearLayout) rootView, cardCategorySuggestion,
          editCategorySuggestion, imageInputPredictive, binding_includeManualSelect, layoutError,
          layoutSuggestions, textError);
    }
    // For example, if every lookup through layout_error succeeded but layout_suggestions is
    // absent, id holds layout_suggestions and the message names that view, whatever happens with
    // text_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
