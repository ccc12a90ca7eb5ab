/*
 * Shows a multiple-choice question as a list of options and turns the selection into answers.
 * newInstance stores the point under a key that onActivityCreated reads back. From it,
 * onActivityCreated builds the adapter with the option list from QuestionOptionsShuffler and the
 * color scheme captured by applyColorScheme. getAnswer then reads the adapter's current selection.
 */
package com.talsano.surveys.presentation.question.multiple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ContentFragment;
import com.talsano.surveys.presentation.question.QuestionOptionsShuffler;

import java.util.ArrayList;
import java.util.List;

public class QuestionMultipleFragment extends ContentFragment {

    private RecyclerView recyclerView;

    private QuestionMultipleAdapter adapter;
    /**
     * Held only to pass on to the adapter, which receives whatever value this field has when
     * onActivityCreated runs.
     */
    private ThemeColorScheme colorScheme;

    private SurveyQuestionSurveyPoint surveyPoint;

    public static QuestionMultipleFragment newInstance(SurveyQuestionSurveyPoint surveyPoint) {
        Bundle args = new Bundle();
        args.putParcelable("SURVEY_POINT", surveyPoint);
        QuestionMultipleFragment fragment = new QuestionMultipleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public List<SurveyAnswer> getAnswer() {
        // Each selected option becomes one answer holding the option id and its comment text, in
        // selection order. With nothing selected, the list is empty.
        List<SurveyAnswer> answers = new ArrayList<>();

        for (QuestionPointAnswer selectedItem : adapter.getSelectedItems()) {
            SurveyAnswer answer = new SurveyAnswer();
            answer.questionAnswerId = selectedItem.id;
            answer.content = selectedItem.comment;
            answers.add(answer);
        }

        return answers;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The key must match the one used in newInstance; if the point is missing, no adapter is
        // created.
        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        }
        if (surveyPoint != null) {
            adapter = new QuestionMultipleAdapter(
                    QuestionOptionsShuffler.shuffleListIfNecessary(surveyPoint),
                    colorScheme);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The single-choice layout is reused here; only its options list is looked up.
        View root = inflater.inflate(R.layout.fragment_content_singlechoice, container, false);
        recyclerView = root.findViewById(R.id.options);
        // With no item animator, the notifyItemChanged from a toggle redraws the row without the
        // default change animation.
        recyclerView.setItemAnimator(null);
        return root;
    }

    @Override
    protected void applyColorScheme(ThemeColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }
}
