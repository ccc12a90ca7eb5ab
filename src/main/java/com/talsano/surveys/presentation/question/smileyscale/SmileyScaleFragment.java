/*
 * Shows up to five smiley images for a question and submits the answer whose possibleAnswer text
 * matches the label tied to the tapped smiley. onCreateView binds the views first.
 * onActivityCreated then reads the survey point from the arguments, builds the label-to-answer
 * map, hides the outer smileys for three-answer questions, sets the end labels and wires the click
 * listeners. The listeners read answersByValue, so that map must be built before any tap. A chosen
 * answer is handed straight to submitListener and is not held for later.
 */
package com.talsano.surveys.presentation.question.smileyscale;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;
import com.talsano.surveys.presentation.base.SubmitFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmileyScaleFragment extends SubmitFragment {

    private ImageView extremelyUnsatisfiedView;
    private ImageView unsatisfiedView;
    private ImageView neutralView;
    private ImageView happyView;
    private ImageView extremelyHappyView;
    private TextView leftTextView;
    private TextView rightTextView;

    /**
     * Keyed by each answer's possibleAnswer text. It stays null until onActivityCreated finds a
     * survey point in the arguments.
     */
    private Map<String, QuestionPointAnswer> answersByValue;

    /**
     * When two answers share the same possibleAnswer text, the later one in the list replaces the
     * earlier, so the map can end up smaller than the list.
     */
    private Map<String, QuestionPointAnswer> buildAnswerMap(List<QuestionPointAnswer> answers) {
        Map<String, QuestionPointAnswer> map = new HashMap<>(answers.size());
        for (int i = 0; i < answers.size(); i++) {
            QuestionPointAnswer answer = answers.get(i);
            map.put(answer.possibleAnswer, answer);
        }
        return map;
    }

    /**
     * Only an answer count of exactly three hides anything, leaving the unsatisfied, neutral and
     * happy smileys; any other count, five included, shows all five. The count passed in is the
     * map size, so duplicate answer texts lower it.
     */
    private void hideExtremeSmileys(int answerCount) {
        if (answerCount == 3) {
            extremelyUnsatisfiedView.setVisibility(View.GONE);
            extremelyHappyView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh answer holding the chosen option's id and text and hands it to
     * submitListener, which is inherited from SubmitFragment.
     */
    private void submitAnswer(QuestionPointAnswer answer) {
        SurveyAnswer surveyAnswer = new SurveyAnswer();
        surveyAnswer.questionAnswerId = answer.id;
        surveyAnswer.content = answer.possibleAnswer;
        submitListener.onSubmit(surveyAnswer);
    }

    private void setupSmileyClickListeners() {
        // Each label must equal an answer's possibleAnswer text exactly, case included, for its
        // smiley to submit anything; a smiley with no matching answer ignores taps.
        List<Pair<ImageView, String>> smileys = Arrays.asList(
                Pair.create(extremelyUnsatisfiedView, "Extremely unsatisfied"),
                Pair.create(unsatisfiedView, "Unsatisfied"),
                Pair.create(neutralView, "Neutral"),
                Pair.create(happyView, "Happy"),
                Pair.create(extremelyHappyView, "Extremely happy")
        );

        for (int i = 0; i < smileys.size(); i++) {
            ImageView view = smileys.get(i).first;
            String label = smileys.get(i).second;
            // Each listener captures the label from its own pair, so the smiley's position in the
            // list decides which answer it submits.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    QuestionPointAnswer answer = answersByValue.get(label);
                    if (answer != null) {
                        submitAnswer(answer);
                    }
                }
            });
        }
    }

    public static SmileyScaleFragment newInstance(SurveyQuestionSurveyPoint surveyQuestion) {
        Bundle args = new Bundle();
        args.putParcelable("SURVEY_POINT", surveyQuestion);
        SmileyScaleFragment fragment = new SmileyScaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void applyColorScheme(ThemeColorScheme colorScheme) {
        // getView() only returns a view after onCreateView has returned one, so the color scheme
        // can only be applied after that point.
        getView().setBackgroundColor(colorScheme.backgroundSecondary);
        leftTextView.setTextColor(colorScheme.textPrimary);
        rightTextView.setTextColor(colorScheme.textPrimary);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments the smileys get no listeners and answersByValue stays null.
        if (getArguments() == null) {
            return;
        }
        SurveyQuestionSurveyPoint surveyQuestion = getArguments().getParcelable("SURVEY_POINT");

        if (surveyQuestion != null) {
            answersByValue = buildAnswerMap(surveyQuestion.answers);
            hideExtremeSmileys(answersByValue.size());
            if (surveyQuestion.settings != null) {
                leftTextView.setText(surveyQuestion.settings.leftText);
                rightTextView.setText(surveyQuestion.settings.rightText);
            }
            setupSmileyClickListeners();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_submit_smiley, container, false);

        extremelyUnsatisfiedView = root.findViewById(R.id.talsano_smile_extremely_unsatisfied);
        unsatisfiedView = root.findViewById(R.id.talsano_smile_unsatisfied);
        neutralView = root.findViewById(R.id.talsano_smile_neutral);
        happyView = root.findViewById(R.id.talsano_smile_happy);
        extremelyHappyView = root.findViewById(R.id.talsano_smile_extremely_happy);
        leftTextView = root.findViewById(R.id.talsano_smiley_left_text);
        rightTextView = root.findViewById(R.id.talsano_smiley_right_text);
        return root;
    }
}
