/*
 * Connects a survey question point to the smiley-scale screen. It supplies a fixed display
 * configuration and builds the submit fragment from the point. It then turns a submitted answer
 * into an action carrying the answer, the id of the point to show next, and the current point's
 * id. The next id comes from the point's answer-specific branching when that yields one, and from
 * the point's default next id otherwise.
 */
package com.talsano.surveys.presentation.question.smileyscale;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.presentation.base.DisplayConfiguration;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.presentation.base.SubmitFragment;
import com.talsano.surveys.presentation.base.SurveyAnswerAction;
import com.talsano.surveys.presentation.base.SurveyPointDisplayer;

import java.util.List;

public class SmileyScaleDisplayer extends SurveyPointDisplayer<SurveyQuestionSurveyPoint> {

    public SmileyScaleDisplayer(SurveyQuestionSurveyPoint point, DisplayEngine engine) {
        super(point, engine);
    }

    @Override
    public DisplayConfiguration getDisplayConfiguration() {
        return new DisplayConfiguration(false, false, true, false);
    }

    @Override
    protected SubmitFragment prepareSubmitFragment(Context context) {
        return SmileyScaleFragment.newInstance(surveyPoint);
    }

    @NonNull
    @Override
    protected SurveyAnswerAction resolveAnswerAction(@Nullable SurveyAnswer answer, @Nullable List<SurveyAnswer> previousAnswers) {
        return new SurveyAnswerAction(answer, findNextSurveyPointId(answer), surveyPoint.id);
    }

    /**
     * Prefers the id that findNextQuestionIdFromAnswer returns for the chosen answer id. A null
     * result falls back to the point's own nextSurveyPointId, which may itself be null.
     */
    @Nullable
    private Long findNextSurveyPointId(SurveyAnswer answer) {
        Long nextSurveyPointId = surveyPoint.findNextQuestionIdFromAnswer(answer.questionAnswerId);
        return nextSurveyPointId != null ?
                nextSurveyPointId :
                surveyPoint.nextSurveyPointId;
    }
}
