/*
 * When a question is answered, the answer is sorted by point type and answer type into one of four
 * shapes (single id, id set, content only, or empty). An onQuestionAnswered callback is posted,
 * followed by at most one onSurveyCompleted callback if any raw answer is marked finished. Survey
 * close and display events are forwarded the same way. Each posted Runnable reads the listener
 * again when it runs, so clearing the listener after a post but before the handler runs it drops
 * that callback.
 */
package com.talsano.surveys;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.SurveyPoint;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Turns raw survey answers into TalsanoAnswer objects and delivers every listener callback by
 * posting it to the handler, so callbacks run on that handler's thread. With no listener set,
 * nothing is built or posted.
 */
public class EventManager {

    /**
     * Read twice on each event: once on the calling thread to skip all work, and again inside each
     * Runnable on the handler's thread.
     */
    @Nullable
    private TalsanoEventListener listener;
    private final Handler handler;

    public EventManager(Handler handler) {
        this.handler = handler;
    }

    /**
     * The branches are tested in order and the first match wins, so the single-choice check
     * decides before the multiple-choice check. For single, smiley_scale, text, date and NPS
     * points, only the first raw answer is used and any further entries are ignored.
     */
    public void questionAnswered(final String surveyId, final SurveyPoint point, List<SurveyAnswer> untypedAnswers) {
        if (listener == null) return;

        final String answerType = point.getAnswerType();

        /*
         * We need to convert typed answers to two kind of objects:
         *
         * 1) answerId or answerIds
         * 2) content
         */

        final TalsanoAnswer answer;

        // Example: a "single" question answered with questionAnswerId 5 and content "Yes" yields
        // id 5, ids null and value "Yes".
        if (isSingleChoice(point, untypedAnswers)) {
            answer = new TalsanoAnswer(
                    answerType,
                    untypedAnswers.get(0).questionAnswerId,
                    null,
                    untypedAnswers.get(0).content
            );
        } else if (isMultipleChoice(point)) {
            // There is no emptiness check here, so an empty answer list gives an empty id set
            // rather than null.
            answer = new TalsanoAnswer(
                    answerType,
                    null,
                    collectAnswerIds(untypedAnswers),
                    null
            );
        } else if (hasContentAnswer(point, untypedAnswers)) {
            // Reached for any NPS point and for "text" or "date" questions, but only when the list
            // is non-empty. Otherwise the empty branch below is used.
            answer = new TalsanoAnswer(
                    answerType,
                    null,
                    null,
                    untypedAnswers.get(0).content
            );
        } else {
            // Other answer types carry neither ids nor content
            answer = new TalsanoAnswer(
                    answerType,
                    null,
                    null,
                    null
            );
        }

        postToHandler(new Runnable() {
            @Override
            public void run() {
                // Copied to a local so the null check and the call act on the same listener even
                // if setListener runs in between.
                TalsanoEventListener current = listener;
                if (current != null) current.onQuestionAnswered(surveyId, point.getId(), answer);
            }
        });

        // Posted after the answer callback on the same handler, so the handler delivers
        // onQuestionAnswered before onSurveyCompleted.
        notifySurveyCompletedIfFinished(surveyId, untypedAnswers);
    }

    public void surveyClosed(final String surveyId) {
        if (listener == null) return;

        postToHandler(new Runnable() {
            @Override
            public void run() {
                TalsanoEventListener current = listener;
                if (current != null) current.onSurveyClosed(surveyId);
            }
        });
    }

    public void surveySeen(final String surveyId) {
        if (listener == null) return;

        postToHandler(new Runnable() {
            @Override
            public void run() {
                TalsanoEventListener current = listener;
                if (current != null) current.onSurveyDisplayed(surveyId);
            }
        });
    }

    /**
     * A null finished flag counts as not finished. The loop stops at the first finished answer, so
     * one call posts at most one completion.
     */
    private void notifySurveyCompletedIfFinished(final String surveyId, List<SurveyAnswer> untypedAnswers) {
        for (SurveyAnswer untypedAnswer : untypedAnswers) {
            Boolean isSurveyEnded = untypedAnswer.finished;

            if (isSurveyEnded != null && isSurveyEnded) {
                postToHandler(new Runnable() {
                    @Override
                    public void run() {
                        TalsanoEventListener current = listener;
                        if (current != null) current.onSurveyCompleted(surveyId);
                    }
                });
                break;
            }
        }
    }

    /**
     * A HashSet merges duplicate ids, so two raw answers with id 7 give the set {7}.
     */
    private Set<Long> collectAnswerIds(List<SurveyAnswer> untypedAnswers) {
        final Set<Long> answerIds;

        answerIds = new HashSet<>(untypedAnswers.size());
        for (SurveyAnswer untypedAnswer : untypedAnswers) {
            answerIds.add(untypedAnswer.questionAnswerId);
        }

        return answerIds;
    }

    /**
     * The emptiness check keeps the get(0) call in questionAnswered from running on an empty list.
     * An NPS point needs no answer-type match.
     */
    private boolean hasContentAnswer(SurveyPoint point, List<SurveyAnswer> untypedAnswers) {
        return (!untypedAnswers.isEmpty()
                && (point instanceof SurveyNpsSurveyPoint ||
                (point instanceof SurveyQuestionSurveyPoint
                        && (((SurveyQuestionSurveyPoint) point).answerType.equals("text")
                        || ((SurveyQuestionSurveyPoint) point).answerType.equals("date")))));
    }

    private boolean isMultipleChoice(SurveyPoint point) {
        return (point instanceof SurveyQuestionSurveyPoint
                && ((SurveyQuestionSurveyPoint) point).answerType.equals("multiple"));
    }

    /**
     * Both "single" and "smiley_scale" count as single choice, and each needs at least one raw
     * answer for the get(0) calls.
     */
    private boolean isSingleChoice(SurveyPoint point, List<SurveyAnswer> untypedAnswers) {
        return (!untypedAnswers.isEmpty() &&
                point instanceof SurveyQuestionSurveyPoint
                        && (((SurveyQuestionSurveyPoint) point).answerType.equals("single")
                        || ((SurveyQuestionSurveyPoint) point).answerType.equals("smiley_scale")));
    }

    private void postToHandler(Runnable runnable) {
        handler.post(runnable);
    }

    /* package */ void setListener(@Nullable TalsanoEventListener listener) {
        // Package-private, so only code in this package can attach or clear the listener.
        this.listener = listener;
    }
}
