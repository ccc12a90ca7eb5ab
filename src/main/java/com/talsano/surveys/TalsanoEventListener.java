package com.talsano.surveys;

import androidx.annotation.NonNull;

/**
 * Every callback has an empty body, so a subclass overrides only the events it needs. EventManager
 * invokes these methods on its handler's thread.
 */
public class TalsanoEventListener {

    /**
     * Called when Talsano's survey is shown to the user.
     *
     * @param surveyId survey's id used to distinguish among different Talsano surveys.
     */
    public void onSurveyDisplayed(@NonNull String surveyId) {
    }

    /**
     * Called when the survey is closed.
     *
     * @param surveyId survey's id used to distinguish among different Talsano surveys.
     */
    public void onSurveyClosed(@NonNull String surveyId) {
    }

    /**
     * Called when user has completed the survey.
     *
     * @param surveyId survey's id used to distinguish among different Talsano surveys.
     */
    public void onSurveyCompleted(@NonNull String surveyId) {
    }

    /**
     * Called when users answers a question.
     *
     * @param surveyId         survey's id used to distinguish among different Talsano surveys.
     * @param questionId       question's id for which an answer was created.
     * @param surveyAnswer     respondent's answer
     */
    public void onQuestionAnswered(@NonNull String surveyId, long questionId, @NonNull TalsanoAnswer surveyAnswer) {
    }
}
