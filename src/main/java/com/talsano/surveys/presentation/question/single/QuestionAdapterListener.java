package com.talsano.surveys.presentation.question.single;

/**
 * Told each time the respondent taps an option.
 */
public interface QuestionAdapterListener {
    void onAnswerSelected();
}
