package com.talsano.surveys.presentation.question;

import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gives a point's options in a new random order when the point asks for it; the point's own list
 * is never reordered.
 */
public final class QuestionOptionsShuffler {

    private QuestionOptionsShuffler() {
    }

    public static List<QuestionPointAnswer> shuffleListIfNecessary(SurveyQuestionSurveyPoint point) {
        if (!point.randomOrder) {
            return point.answers;
        }
        List<QuestionPointAnswer> shuffled = new ArrayList<>(point.answers);
        Collections.shuffle(shuffled);
        return shuffled;
    }
}
