/*
 * A question survey point whose answer type comes from the config and does two jobs: it names the
 * answers the point sends, and it picks the view that shows the point. getDisplayer switches on
 * that type to build one of five displayers for this point and the given DisplayEngine.
 */
package com.talsano.surveys.entities;

import com.squareup.moshi.Json;
import com.talsano.surveys.presentation.base.DisplayEngine;
import com.talsano.surveys.presentation.base.SurveyPointDisplayer;
import com.talsano.surveys.presentation.question.date.QuestionDateDisplayer;
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleDisplayer;
import com.talsano.surveys.presentation.question.single.QuestionSingleDisplayer;
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleDisplayer;
import com.talsano.surveys.presentation.question.text.QuestionTextDisplayer;

import java.util.List;

/**
 * A question point; answerType is "single", "multiple", "text", "date" or "smiley_scale".
 */
public class SurveyQuestionSurveyPoint extends SurveyPoint {
    @Json(name = "answer_type")
    public String answerType;

    @Json(name = "answers")
    public List<QuestionPointAnswer> answers;

    /**
     * Shows the answers in a new random order each time.
     */
    @Json(name = "random_order")
    public boolean randomOrder;

    @Json(name = "settings")
    public Settings settings;

    /**
     * The labels at the two ends of a smiley scale.
     */
    public static class Settings {
        @Json(name = "left_text")
        public String leftText;

        @Json(name = "right_text")
        public String rightText;
    }

    @Override
    public String getAnswerType() {
        // Unlike the nps and form points, which return a fixed string, this point returns the type
        // read from the config.
        return answerType;
    }

    @Override
    public SurveyPointDisplayer<?> getDisplayer(DisplayEngine displayEngine) {
        // A switch on a null String throws NullPointerException, so answerType must be set; any
        // value not listed, such as "rating", falls through to the single-choice displayer.
        switch (answerType) {
            case "multiple":
                return new QuestionMultipleDisplayer(this, displayEngine);
            case "text":
                return new QuestionTextDisplayer(this, displayEngine);
            case "date":
                return new QuestionDateDisplayer(this, displayEngine);
            case "smiley_scale":
                return new SmileyScaleDisplayer(this, displayEngine);
            default:
                return new QuestionSingleDisplayer(this, displayEngine);
        }
    }
}
