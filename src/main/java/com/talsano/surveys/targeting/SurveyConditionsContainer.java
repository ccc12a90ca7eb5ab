/*
 * Builds the toggles for one survey, with itself as their listener, and evaluates them once when
 * constructed. It evaluates again each time a toggle reports a change. The survey is handed to the
 * engine when every condition, the recurrence rule and a percentage draw all pass. clear detaches
 * the toggles, and invokeEvent passes events to the event toggles.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.TargetingEngine;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.helpers.Logger;
import com.talsano.surveys.utils.MiscUtilsKt;

import java.util.List;
import java.util.Random;

public class SurveyConditionsContainer implements ConditionToggle.Listener {
  private final TargetingEngine engine;
  private final Survey survey;
  private final List<ConditionToggle> toggles;
  private final Random random = new Random();
  private Logger logger;

  public SurveyConditionsContainer(TargetingEngine engine, Survey survey, ConditionToggleFactory factory, Logger logger) {
    this.engine = engine;
    this.survey = survey;
    this.toggles = factory.createConditionTogglesForSurvey(engine, survey, this);
    this.logger = logger;

    // This runs last, once all fields are set. A survey whose conditions already hold can be shown
    // at construction.
    showIfReady();
  }

  private boolean passesPercentage() {
    // Draws a value in [0, 100). With a percentage of 30, the draw passes when it is 30 or less,
    // so about 30% of evaluations pass.
    double randomInt = Math.random() * 100;
    if (survey.percentage != null) {
      boolean isLessThanOrEqual = randomInt <= survey.percentage;
      if (!isLessThanOrEqual) {
        logger.log("Survey " + survey.id + " had " + survey.percentage + "% chance to be shown and it failed.");
      }
      return isLessThanOrEqual;
    }
    // The top-level percentage takes priority over the one in settings.
    if (survey.settings != null && survey.settings.getPercentage() != null) {
      boolean isLessThanOrEqual = randomInt <= survey.settings.getPercentage();
      if (!isLessThanOrEqual) {
        logger.log("Survey " + survey.id + " had " + survey.settings.getPercentage() + "% chance to be shown and it failed.");
      }
      return isLessThanOrEqual;
    }
    // With no percentage configured, the survey is never shown.
    logger.log("Survey " + survey.id + " had 0% chance to be shown (no corresponding setting) and it failed.");
    return false;
  }

  private Boolean conditionsPassed() {
    if (toggles == null) {
      return false;
    }

    boolean all = true;
    for (ConditionToggle toggle : toggles) {
      // Every toggle is read, with no early exit, so each event toggle is also reset below.
      all &= toggle.conditionPassed;

      if (toggle instanceof EventConditionToggle) {
        ((EventConditionToggle) toggle).conditionPassed = false;
      }
    }

    return all;
  }

  private boolean passesRecurring() {
    if (MiscUtilsKt.isRecurring(survey)) {
      return MiscUtilsKt.ifRecurringApplies(survey,
        engine.surveyLastPresenationTime(survey.id));
    }

    // A survey that does not recur shows once: its container stays after it has been seen.
    return engine.surveyLastPresenationTime(survey.id) == null;
  }

  private void showIfReady() {
    // The checks short-circuit in this order. The random draw, and its log line, happen only when
    // the conditions and the recurrence rule already pass.
    if (this.conditionsPassed() && this.passesRecurring() && this.passesPercentage()) {
      engine.surveyReadyToShow(survey);
    }
  }

  public void clear() {
    // Each toggle detaches from its observables, and a screen toggle also cancels its timer task.
    for (ConditionToggle toggle : toggles) {
      toggle.clear();
    }
  }

  public void invokeEvent(String key) {
    for (ConditionToggle toggle : toggles) {
      if (toggle instanceof EventConditionToggle) {
        ((EventConditionToggle) toggle).challengeEvent(key);
      }
    }
  }

  @Override
  public void onConditionToggled() {
    showIfReady();
  }
}
