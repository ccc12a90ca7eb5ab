/*
 * Drives a single-choice question point: it supplies the fragment that shows the options and
 * decides where the survey goes after an answer. The next point is looked up from the option the
 * user picked, and the point's default next id is used when that lookup gives nothing.
 */
package com.talsano.surveys.presentation.question.single;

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

public class QuestionSingleDisplayer extends SurveyPointDisplayer<SurveyQuestionSurveyPoint> {

    public QuestionSingleDisplayer(SurveyQuestionSurveyPoint surveyPoint, DisplayEngine displayEngine) {
        super(surveyPoint, displayEngine);
    }

    @Override
    public DisplayConfiguration getDisplayConfiguration() {
        return new DisplayConfiguration(false, true, true, true);
    }

    @Override
    public ContentFragment prepareContentFragment() {
        return QuestionSingleFragment.newInstance(surveyPoint);
    }

    @NonNull
    @Override
    protected SurveyAnswerAction resolveAnswerAction(@Nullable SurveyAnswer surveyAnswer, @Nullable List<SurveyAnswer> allSurveyAnswers) {
        // The action carries the answers, the chosen next point id (which can still be null if the
        // default is null) and this point's own id.
        Long nextSurveyPointId = findNextSurveyPointId(allSurveyAnswers);

        return new SurveyAnswerAction(allSurveyAnswers, nextSurveyPointId, surveyPoint.id);
    }

    @Nullable
    private Long findNextSurveyPointId(@Nullable List<SurveyAnswer> allSurveyAnswers) {
        Long nextSurveyPointId = null;
        // Only the first answer is used, since the fragment returns a one-element list; with no
        // answers, or an option that has no branch, the result is surveyPoint.nextSurveyPointId.
        if (allSurveyAnswers != null && !allSurveyAnswers.isEmpty()) {
            SurveyAnswer answer = allSurveyAnswers.get(0);
            nextSurveyPointId = surveyPoint.findNextQuestionIdFromAnswer(answer.questionAnswerId);
        }
        return nextSurveyPointId == null ? surveyPoint.nextSurveyPointId : nextSurveyPointId;
    }
}
