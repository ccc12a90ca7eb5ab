/*
 * A score point whose answers hold its two end labels; it reports answer type "nps" and is shown
 * by an NpsDisplayer built for this point and the given DisplayEngine.
 */
package com.talsano.surveys.entities;

import com.squareup.moshi.Json;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.presentation.base.SurveyPointDisplayer;
import com.talsano.surveys.presentation.nps.NpsDisplayer;

import java.util.List;

/**
 * A 0 to 10 score point; its logic keys are scores.
 */
public class SurveyNpsSurveyPoint extends SurveyPoint {
    @Json(name = "answers")
    public List<NpsSurveyAnswer> answers;

    @Override
    public String getAnswerType() {
        return "nps";
    }

    @Override
    public SurveyPointDisplayer<?> getDisplayer(DisplayEngine displayEngine) {
        return new NpsDisplayer(this, displayEngine);
    }
}
