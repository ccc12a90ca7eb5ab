/*
 * Not-engaged condition for one survey. It starts out passing and watches the set of seen surveys,
 * comparing each update with the first set it received.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.ObjectsUtils;
import com.talsano.surveys.entities.SeenObservationTuple;
import com.talsano.surveys.helpers.Observable;

import java.util.Set;

public class OnlyOneSurveyInSessionConditionToggle extends ConditionToggle implements Observable.Observer<SeenObservationTuple> {
  private final String surveyId;
  private final Observable<SeenObservationTuple> seenSurveysObservable;

  private Set<String> seenSurveyIds;

  OnlyOneSurveyInSessionConditionToggle(String surveyId, Observable<SeenObservationTuple> seenSurveysObservable, Listener listener) {
    super(listener);
    this.surveyId = surveyId;
    this.seenSurveysObservable = seenSurveysObservable;
    // Passing by default, so the survey is not blocked before the first seen-surveys update
    // arrives.
    conditionPassed = true;
    seenSurveysObservable.addObserver(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    OnlyOneSurveyInSessionConditionToggle that = (OnlyOneSurveyInSessionConditionToggle) o;

    return ObjectsUtils.equals(surveyId, that.surveyId) &&
      ObjectsUtils.equals(seenSurveysObservable, that.seenSurveysObservable);
  }

  @Override
  public void update(SeenObservationTuple data) {
    // The first observed set is the baseline; the condition holds while no further survey was seen.
    if (this.seenSurveyIds == null) {
      this.seenSurveyIds = data.getSeenSurveyIds();
    }
    // The flag is updated without calling the listener. The new value is only read at the
    // container's next evaluation.
    conditionPassed = seenSurveyIds.equals(data.getSeenSurveyIds());
  }

  @Override
  void clear() {
    seenSurveysObservable.removeObserver(this);
  }

  @Override
  public int hashCode() {
    return ObjectsUtils.hash("not_engaged", surveyId, seenSurveysObservable);
  }
}
