/*
 * A survey point that holds a form's fields; it reports answer type "form" and is shown by a
 * FormDisplayer built for this point and the given DisplayEngine.
 */
package com.talsano.surveys.entities;

import com.squareup.moshi.Json;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.presentation.base.SurveyPointDisplayer;
import com.talsano.surveys.presentation.form.FormDisplayer;

import java.util.List;

/**
 * A contact form; each of its answers is one field.
 */
public class SurveyFormSurveyPoint extends SurveyPoint {
    @Json(name = "answers")
    public List<SurveyFormField> answers;

    @Override
    public String getAnswerType() {
        return "form";
    }

    @Override
    public SurveyPointDisplayer<?> getDisplayer(DisplayEngine displayEngine) {
        return new FormDisplayer(this, displayEngine);
    }
}
