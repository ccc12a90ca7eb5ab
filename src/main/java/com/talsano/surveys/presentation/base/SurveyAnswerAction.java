package com.talsano.surveys.presentation.base;

import androidx.annotation.Nullable;

import com.talsano.surveys.entities.SurveyAnswer;

import java.util.Collections;
import java.util.List;

/**
 * The answers given to a point and the point that comes next; a null next id ends the survey.
 */
public class SurveyAnswerAction {
    public final List<SurveyAnswer> answers;
    @Nullable
    public final Long nextSurveyPointId;
    public final long pointId;

    public SurveyAnswerAction(SurveyAnswer answer, @Nullable Long nextSurveyPointId, long pointId) {
        this(Collections.singletonList(answer), nextSurveyPointId, pointId);
    }

    public SurveyAnswerAction(List<SurveyAnswer> answers, @Nullable Long nextSurveyPointId, long pointId) {
        this.answers = answers;
        this.nextSurveyPointId = nextSurveyPointId;
        this.pointId = pointId;
    }
}
