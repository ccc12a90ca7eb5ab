/*
 * Hosts the single-choice options list for one survey point, built from the point passed in its
 * arguments. newInstance packs the point into the arguments, and onViewCreated reads it back and
 * turns it into an adapter over the possibly shuffled options. validateAnswer and getAnswer both
 * read the adapter's current selection. Tearing down the view drops the adapter and its listener.
 */
package com.talsano.surveys.presentation.question.single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ContentFragment;
import com.talsano.surveys.presentation.question.QuestionOptionsShuffler;

import java.util.Collections;
import java.util.List;

public class QuestionSingleFragment extends ContentFragment {
    private RecyclerView optionsView;
    private QuestionSingleAdapter adapter;
    private SurveyQuestionSurveyPoint questionPoint;
    private ThemeColorScheme colorScheme;

    public static QuestionSingleFragment newInstance(SurveyQuestionSurveyPoint surveyPoint) {
        Bundle args = new Bundle();
        // onViewCreated reads the point back under this same key.
        args.putParcelable("SURVEY_POINT", surveyPoint);

        QuestionSingleFragment fragment = new QuestionSingleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public List<SurveyAnswer> getAnswer() {
        // The comment is whatever the comment row's text watcher last wrote into the selected
        // option; validateAnswer is the method that reports an error when nothing is selected.
        SurveyAnswer surveyAnswer = new SurveyAnswer();
        surveyAnswer.questionAnswerId = adapter.getSelectedItem().id;
        surveyAnswer.content = adapter.getSelectedItem().comment;

        return Collections.singletonList(surveyAnswer);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_content_singlechoice, container, false);
        optionsView = contentView.findViewById(R.id.options);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        // The adapter's listener is a reference to this fragment's method, so it is cleared along
        // with the adapter when the view goes away.
        optionsView = null;
        if (adapter != null) {
            adapter.setQuestionAdapterListener(null);
            adapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            questionPoint = (SurveyQuestionSurveyPoint) getArguments().getParcelable("SURVEY_POINT");
        }

        if (questionPoint != null) {
            // The adapter takes the scheme stored by applyColorScheme at this moment; a later
            // applyColorScheme call only updates the field, not this adapter.
            adapter = new QuestionSingleAdapter(QuestionOptionsShuffler.shuffleListIfNecessary(questionPoint), colorScheme);
            // Every option click moves focus to the options list.
            adapter.setQuestionAdapterListener(this::requestOptionsFocus);
            optionsView.setAdapter(adapter);
        }
    }

    @Override
    public boolean validateAnswer() {
        if (adapter.getSelectedItem() == null) {
            errorDisplayer.displayError(requireContext(), getString(R.string.talsano_error_select_one_option));
            return false;
        } else {
            return super.validateAnswer();
        }
    }

    private void requestOptionsFocus() {
        if (optionsView != null) {
            optionsView.requestFocus();
        }
    }

    @Override
    protected void applyColorScheme(ThemeColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }
}
