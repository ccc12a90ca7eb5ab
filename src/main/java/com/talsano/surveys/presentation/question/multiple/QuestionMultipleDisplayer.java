/*
 * Connects a multiple-choice question point to the display engine. It supplies a fixed display
 * configuration, builds the multiple-choice fragment for the point, and forwards the fragment's
 * answer list in an action with the point's next-point id and id. The next point is therefore the
 * same whichever options are picked.
 */
package com.talsano.surveys.presentation.question.multiple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.presentation.base.ContentFragment;
import com.talsano.surveys.presentation.base.DisplayConfiguration;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.presentation.base.SurveyAnswerAction;
import com.talsano.surveys.presentation.base.SurveyPointDisplayer;

import java.util.List;

public class QuestionMultipleDisplayer extends SurveyPointDisplayer<SurveyQuestionSurveyPoint> {

    public QuestionMultipleDisplayer(SurveyQuestionSurveyPoint surveyQuestionSurveyPoint,
                                     DisplayEngine displayEngine) {
        super(surveyQuestionSurveyPoint, displayEngine);
    }

    @Override
    public DisplayConfiguration getDisplayConfiguration() {
        return new DisplayConfiguration(
                false,
                true,
                true,
                true);
    }

    @Override
    public ContentFragment prepareContentFragment() {
        return QuestionMultipleFragment.newInstance(surveyPoint);
    }

    /**
     * Only the answer list is used and the single answer argument is ignored, as in the date
     * question displayer.
     */
    @NonNull
    @Override
    protected SurveyAnswerAction resolveAnswerAction(@Nullable SurveyAnswer answer, @Nullable List<SurveyAnswer> answers) {
        return new SurveyAnswerAction(
                answers,
                surveyPoint.nextSurveyPointId,
                surveyPoint.id);
    }
}
