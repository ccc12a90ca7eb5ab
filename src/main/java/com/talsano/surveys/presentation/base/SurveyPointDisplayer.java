/*
 * Subclasses pick a point's display flags and fragment and map its answer to the next step.
 * prepareFragment asks for a content fragment first and falls back to a submit fragment. A content
 * fragment is answered when the host's submit button calls submitContent, which checks
 * validateAnswer first; a submit fragment calls onAnswer itself through the listener set here.
 */
package com.talsano.surveys.presentation.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;

import java.util.List;

/**
 * Shows one point, either as a content fragment answered with the submit button or as a submit
 * fragment that answers by itself, and turns its answer into a SurveyAnswerAction.
 */
public abstract class SurveyPointDisplayer<T extends SurveyPoint> {
    protected final T surveyPoint;
    private final DisplayEngine displayEngine;
    private ContentFragment contentFragment;

    public SurveyPointDisplayer(T surveyPoint, DisplayEngine displayEngine) {
        this.surveyPoint = surveyPoint;
        this.displayEngine = displayEngine;
    }

    public abstract DisplayConfiguration getDisplayConfiguration();

    @Nullable
    protected ContentFragment prepareContentFragment() {
        return null;
    }

    @Nullable
    protected SubmitFragment prepareSubmitFragment(Context context) {
        return null;
    }

    @NonNull
    protected abstract SurveyAnswerAction resolveAnswerAction(@Nullable SurveyAnswer surveyAnswer, @Nullable List<SurveyAnswer> answers);

    Fragment prepareFragment(Context context, ThemeColorScheme colorScheme) {
        // Stored so submitContent can read the answer later; each call replaces it.
        contentFragment = prepareContentFragment();
        if (contentFragment != null) {
            contentFragment.colorScheme = colorScheme;
            return contentFragment;
        }
        SubmitFragment submitFragment = prepareSubmitFragment(context);
        submitFragment.colorScheme = colorScheme;
        // A submit fragment gives one answer, so resolveAnswerAction gets it with a null list;
        // submitContent passes the content fragment's list instead.
        submitFragment.submitListener = answer -> displayEngine.onAnswer(surveyPoint, resolveAnswerAction(answer, null));
        return submitFragment;
    }

    void submitContent() {
        if (contentFragment.validateAnswer()) {
            displayEngine.onAnswer(surveyPoint, resolveAnswerAction(null, contentFragment.getAnswer()));
        }
    }
}
