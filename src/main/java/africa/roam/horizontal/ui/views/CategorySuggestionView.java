/*
 * A category search box that asks the server for category suggestions as the user types and lets
 * them pick one or fall back to manual selection. Text changes go to a TextWatcherDelayed, which
 * reports typing states and submitted text back here. Submitted text is sent as query q, and the
 * response either adds one clickable row per suggestion or shows an error. Every state change
 * passes through applyState, which updates the predictive input, the results and error areas and
 * the manual-select label, then tells the Listener.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.CategorySuggestion;
import africa.roam.horizontal.ui.views.predicitveinput.ImageInputPredictive;
import africa.roam.horizontal.ui.views.predicitveinput.State;
import africa.roam.horizontal.ui.views.predicitveinput.TextWatcherDelayed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

public class CategorySuggestionView extends LinearLayout implements TextWatcherDelayed.Listener,
        ImageInputPredictive.Listener {

    public interface Listener {
        void onCategorySuggested(CategorySuggestion suggestion);
        void onCategorySuggestStateChanged(State state);
    }

    private Listener listener;
    private TextInputEditText editText;
    private TextWatcherDelayed delayedWatcher;
    private LinearLayout suggestionsLayout;
    private TextView manualSelectTitle;
    private LinearLayout errorLayout;
    private TextView errorText;
    private ImageInputPredictive inputPredictive;

    public CategorySuggestionView(Context context) {
        super(context);
        initView();
    }

    public CategorySuggestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategorySuggestionView(Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_category_suggestion, this);
        editText = findViewById(R.id.edit_category_suggestion);
        inputPredictive = findViewById(R.id.image_input_predictive);
        suggestionsLayout = findViewById(R.id.layout_suggestions);
        errorText = findViewById(R.id.text_error);
        errorLayout = findViewById(R.id.layout_error);
        delayedWatcher = new TextWatcherDelayed(this);
        inputPredictive.setShowSearchIcon(false);
        inputPredictive.setListener(this);
        editText.addTextChangedListener(delayedWatcher);

        View manualSelect = findViewById(R.id.include_manual_select);
        manualSelectTitle = manualSelect.findViewById(R.id.text_title);
        manualSelect.setOnClickListener(new ManualSelectClickListener());
        // Sets the default label, which applyState restores for every state except HAS_NO_RESULT.
        setManualSelectText(R.string.text_category_suggestion_manual_select);
    }

    /** TextWatcherDelayed.Listener implementations */
    @Override
    public void onDelayedStateChanged(State state) {
        applyState(state);
    }

    @Override
    public void onDelayedTextSubmitted(String text) {
        // The outcome is handled by SuggestionResponse, which calls back into this view on success
        // or failure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("q", text);
        Api.with(getContext())
                .categorySuggestion()
                .into(new SuggestionResponse(getContext()))
                .params(params)
                .get();
    }

    private void showSuggestions(ArrayList<CategorySuggestion> suggestions) {
        // A null or empty list becomes the no-results error rather than an empty results area.
        if (suggestions == null || suggestions.isEmpty()) {
            showNoResultsError();
            return;
        }

        //Add a view for each suggestion.
        for (CategorySuggestion suggestion : suggestions) {
            // Rows are appended. Old rows are removed only when the TYPING state clears the
            // layout.
            addSuggestionView(suggestion);
        }

        applyState(State.HAS_RESULT);
    }

    private void addSuggestionView(CategorySuggestion suggestion) {
        // The row is inflated against suggestionsLayout without attaching, so its layout params
        // suit that parent before addView. Its title is formatted from the suggestion's title and
        // its category's title.
        View suggestionView = LayoutInflater.from(getContext()).inflate(R.layout.item_category_suggestion, suggestionsLayout, false);
        ((TextView) suggestionView.findViewById(R.id.text_title)).setText(getContext().getResources().getString(
                R.string.text_category_suggestion_title, suggestion.getTitle(), suggestion.getCategory().getTitle()));
        suggestionView.setOnClickListener(new SuggestionClickListener(suggestion));
        suggestionsLayout.addView(suggestionView);
    }

    private void showNoResultsError() {
        showError(getContext().getResources().getString(R.string.text_category_suggestion_error));
    }

    /**
     * The message is set first so that the HAS_NO_RESULT branch of applyState keeps it rather than
     * using the generic error.
     */
    private void showError(String error) {
        errorText.setText(error);
        applyState(State.HAS_NO_RESULT);
    }

    private void applyState(State state) {
        //Update input manually.
        inputPredictive.setState(state);

        // Both areas default to hidden and the label to its default, so each case states only what
        // differs. For example, HAS_RESULT shows the suggestions and leaves the error hidden.
        int suggestionsVisibility = GONE;
        int errorScreenVisibility = GONE;
        int manualSelectText = R.string.text_category_suggestion_manual_select;
        switch (state) {
            case CLEARED:
                editText.setText(null);
                break;
            case TYPING:
                suggestionsLayout.removeAllViews();
                break;
            case HAS_NO_RESULT:
                // If no message has been set on the error view, the generic error text is shown
                // instead.
                if (TextUtils.isEmpty(errorText.getText())) {
                    errorText.setText(R.string.error_generic);
                }
                errorScreenVisibility = VISIBLE;
                // With no results, the manual-select row shows the root category-select
                // instruction in place of the default label.
                manualSelectText = R.string.title_category_select_instructions_root;
                break;
            case HAS_RESULT:
                suggestionsVisibility = VISIBLE;
                break;
            case MANUAL:
                //Hide the whole view
                setVisibility(GONE);
                break;
        }

        suggestionsLayout.setVisibility(suggestionsVisibility);
        errorLayout.setVisibility(errorScreenVisibility);
        setManualSelectText(manualSelectText);

        // The listener is told of every state, including MANUAL after the view has hidden itself.
        if (listener != null) {
            listener.onCategorySuggestStateChanged(state);
        }
    }

    /** ImageInputPredictive.Listener implementation */
    @Override
    public void onClearClicked() {
        applyState(State.CLEARED);
    }

    /** Other helper classes */

    private class ManualSelectClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Hiding goes through the MANUAL state, so the listener is told as well.
            applyState(State.MANUAL);
        }
    }

    private class SuggestionClickListener implements OnClickListener {

        private CategorySuggestion suggestion;

        public SuggestionClickListener(CategorySuggestion suggestion) {
            this.suggestion = suggestion;
        }

        @Override
        public void onClick(View v) {
            // Reports the suggestion that was captured when its row was built.
            if (listener != null) {
                listener.onCategorySuggested(suggestion);
            }
        }
    }

    private class SuggestionResponse extends ApiResponse {

        public SuggestionResponse(Context context) {
            super(context);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // Reads the category_suggestions array from the response data and shows it. An empty
            // list becomes the no-results error.
            showSuggestions(CategorySuggestion.fromApi(getDataHelper().getArray("category_suggestions")));
        }

        @Override
        public void onFail() {
            super.onFail();
            showError(getErrorMessage());
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Closes the keyboard once the request completes.
            hideKeyboard();
        }
    }

    private void setManualSelectText(int textId) {
        manualSelectTitle.setText(getContext().getResources().getString(textId));
    }

    /**
     * Hides the keyboard for this view's window, then requests focus for this view itself.
     */
    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
        requestFocus();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
