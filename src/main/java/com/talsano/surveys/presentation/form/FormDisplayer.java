/*
 * Connects a form survey point to the display engine. It shows the point in a FormFragment. Once
 * the point is answered, it turns the fragment's list of field answers into an action that leads
 * to the point's fixed next point.
 */
package com.talsano.surveys.presentation.form;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyFormSurveyPoint;
import com.talsano.surveys.presentation.base.ContentFragment;
import com.talsano.surveys.presentation.base.DisplayConfiguration;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.presentation.base.SurveyAnswerAction;
import com.talsano.surveys.presentation.base.SurveyPointDisplayer;

import java.util.List;

public class FormDisplayer extends SurveyPointDisplayer<SurveyFormSurveyPoint> {

    public FormDisplayer(SurveyFormSurveyPoint formSurveyPoint, DisplayEngine displayEngine) {
        super(formSurveyPoint, displayEngine);
    }

    @Override
    public DisplayConfiguration getDisplayConfiguration() {
        return new DisplayConfiguration(false, true, true, true);
    }

    @Override
    protected ContentFragment prepareContentFragment() {
        // The cast narrows the inherited surveyPoint field to the form type that the fragment
        // factory takes.
        return FormFragment.newInstance((SurveyFormSurveyPoint) surveyPoint);
    }

    @NonNull
    @Override
    protected SurveyAnswerAction resolveAnswerAction(@Nullable SurveyAnswer surveyAnswer, @Nullable List<SurveyAnswer> answers) {
        // The single surveyAnswer is ignored because a form yields one answer per input field, so
        // the whole list is forwarded. The next point is always the point's nextSurveyPointId,
        // whatever was entered.
        return new SurveyAnswerAction(answers, ((SurveyFormSurveyPoint) surveyPoint).nextSurveyPointId, ((SurveyFormSurveyPoint) surveyPoint).getId());
    }
}
