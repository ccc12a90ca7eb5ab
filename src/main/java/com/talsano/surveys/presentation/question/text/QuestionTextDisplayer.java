/*
 * Links a free-text question point to its content screen. It supplies a fixed display
 * configuration and creates the text fragment from the point. It always moves on to the point's
 * default next id, with no branching on what was typed.
 */
package com.talsano.surveys.presentation.question.text;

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

public class QuestionTextDisplayer extends SurveyPointDisplayer<SurveyQuestionSurveyPoint> {

    public QuestionTextDisplayer(SurveyQuestionSurveyPoint point, DisplayEngine engine) {
        super(point, engine);
    }

    @Override
    public DisplayConfiguration getDisplayConfiguration() {
        return new DisplayConfiguration(false, true, true, true);
    }

    @Override
    protected ContentFragment prepareContentFragment() {
        return QuestionTextFragment.newInstance(surveyPoint);
    }

    /**
     * The answer argument is unused. The action carries previousAnswers, the list form of the
     * response, along with the default next id and this point's id.
     */
    @NonNull
    @Override
    protected SurveyAnswerAction resolveAnswerAction(@Nullable SurveyAnswer answer, @Nullable List<SurveyAnswer> previousAnswers) {
        return new SurveyAnswerAction(previousAnswers, surveyPoint.nextSurveyPointId, surveyPoint.id);
    }
}
