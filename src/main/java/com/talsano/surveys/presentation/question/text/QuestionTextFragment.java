/*
 * Collects a free-text answer with a length cap and a live character counter. onCreateView binds
 * the input, its container and the counter. onActivityCreated then reads the survey point from the
 * arguments, sets the cap from the first answer's charLimit or a default resource, and keeps the
 * counter current on each edit. getAnswer wraps the current text in a one-element list with only
 * content set and no answer id.
 */
package com.talsano.surveys.presentation.question.text;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ContentFragment;
import com.talsano.surveys.presentation.theming.TalsanoInputBackgroundDrawable;

import java.util.Collections;
import java.util.List;

public class QuestionTextFragment extends ContentFragment {

    private SurveyQuestionSurveyPoint surveyPoint;

    private EditText inputEditText;
    private View inputContainer;
    private TextView charCountView;
    /**
     * Null until onActivityCreated resolves it. updateCharCount formats it as the limit shown in
     * the counter.
     */
    private Integer maxLength;

    public static QuestionTextFragment newInstance(SurveyQuestionSurveyPoint surveyQuestion) {
        Bundle args = new Bundle();
        args.putParcelable("SURVEY_POINT", surveyQuestion);
        QuestionTextFragment fragment = new QuestionTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void applyColorScheme(ThemeColorScheme colorScheme) {
        charCountView.setTextColor(colorScheme.textSecondary);
        inputEditText.setBackground(new TalsanoInputBackgroundDrawable(requireContext(), colorScheme));
        inputEditText.setTextColor(colorScheme.textSecondary);
        ((CardView) getView()).setCardBackgroundColor(colorScheme.backgroundSecondary);
        inputContainer.setBackgroundColor(colorScheme.backgroundSecondary);
    }

    @Nullable
    @Override
    public List<SurveyAnswer> getAnswer() {
        // Empty input yields an answer with empty content, not an empty list.
        SurveyAnswer surveyAnswer = new SurveyAnswer();
        surveyAnswer.content = inputEditText.getText().toString();
        return Collections.singletonList(surveyAnswer);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        }

        if (surveyPoint != null) {
            // Only the first answer's limit is used, and get(0) throws if the answers list is
            // empty. For example, a charLimit of 500 caps input at 500 characters, while a null
            // one falls back to talsano_default_max_input_length.
            maxLength = surveyPoint.answers.get(0).charLimit;
            if (maxLength == null) {
                maxLength = getResources().getInteger(R.integer.talsano_default_max_input_length);
            }
            // LengthFilter truncates typed or pasted text that would exceed maxLength, and
            // setFilters replaces any filters the view already had.
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            // Sets the counter once up front, since the watcher below only fires on later edits.
            // With empty text and a cap of 500, it formats 0 and 500 into talsano_text_count.
            updateCharCount(inputEditText.length());

            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateCharCount(s.length());
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_content_text, container, false);

        inputEditText = root.findViewById(R.id.talsano_text_input);
        inputContainer = root.findViewById(R.id.talsano_text_input_container);
        charCountView = root.findViewById(R.id.talsano_char_count);

        return root;
    }

    private void updateCharCount(int length) {
        charCountView.setText(getResources().getString(R.string.talsano_text_count, length, maxLength));
    }
}
