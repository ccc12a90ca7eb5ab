/*
 * Shows a score point through an NpsFragment and picks the next point from the chosen score.
 * resolveAnswerAction wraps the single submitted answer together with the point's own id and the
 * next point id found by resolveNextPointId.
 */
package com.talsano.surveys.presentation.nps;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.presentation.base.DisplayConfiguration;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.presentation.base.SubmitFragment;
import com.talsano.surveys.presentation.base.SurveyAnswerAction;
import com.talsano.surveys.presentation.base.SurveyPointDisplayer;

import java.util.List;

public class NpsDisplayer extends SurveyPointDisplayer<SurveyNpsSurveyPoint> {

    public NpsDisplayer(SurveyNpsSurveyPoint npsSurveyPoint, DisplayEngine displayEngine) {
        super(npsSurveyPoint, displayEngine);
    }

    @Override
    public DisplayConfiguration getDisplayConfiguration() {
        return new DisplayConfiguration(false, false, true, false);
    }

    @Override
    protected SubmitFragment prepareSubmitFragment(Context context) {
        return NpsFragment.newInstance(surveyPoint);
    }

    @NonNull
    @Override
    protected SurveyAnswerAction resolveAnswerAction(@Nullable SurveyAnswer surveyAnswer, @Nullable List<SurveyAnswer> answers) {
        return new SurveyAnswerAction(surveyAnswer, resolveNextPointId(surveyAnswer), ((SurveyNpsSurveyPoint) surveyPoint).id);
    }

    /**
     * Parses the answer content as an integer score and asks the point for a branch that matches
     * it; content "7" makes the lookup receive 7. A null answer, non-numeric content, any
     * exception from the lookup, or a lookup that finds nothing all fall back to
     * nextSurveyPointId. The result is therefore null only if that field is null too.
     */
    @Nullable
    private Long resolveNextPointId(SurveyAnswer answer) {
        Long nextPointId = null;
        try {
            nextPointId = surveyPoint.findNextQuestionIdFromAnswer(Integer.parseInt(answer.content));
        } catch (Exception e) {
            // an unreadable answer falls back to the default next point
        }

        if (nextPointId == null)
            nextPointId = ((SurveyNpsSurveyPoint) surveyPoint).nextSurveyPointId;

        return nextPointId;
    }
}
