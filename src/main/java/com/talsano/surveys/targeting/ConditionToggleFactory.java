/*
 * Turns a survey's targeting rules into condition toggles, one per recognised condition type. Each
 * toggle gets the shared listener and, where it needs live data, an observable from the targeting
 * engine or the locale provider. Screen toggles also share the one Timer passed in, which runs
 * their delayed checks. A not-engaged setting adds at most one extra session toggle.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.TargetingEngine;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.SurveyCondition;
import com.talsano.surveys.helpers.LocaleProvider;
import com.talsano.surveys.traits.UserTrait;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ConditionToggleFactory {
  private final LocaleProvider localeProvider;
  private final Timer timer;

  public ConditionToggleFactory(LocaleProvider localeProvider, Timer timer) {
    this.localeProvider = localeProvider;
    this.timer = timer;
  }

  /**
   * Builds one trait per condition value, with the condition name as the key. For example, name
   * "plan" with values ["pro","team"] gives (plan, pro) and (plan, team), and the traits toggle
   * passes if any one of them is present.
   */
  private List<UserTrait> toUserTraits(SurveyCondition condition) {
    List<UserTrait> list = new ArrayList<>();
    for (String s : (List<String>) condition.values) {
      list.add(new UserTrait(condition.name, s));
    }
    return list;
  }

  public List<ConditionToggle> createConditionTogglesForSurvey(
    TargetingEngine targetingEngine,
    Survey survey,
    ConditionToggle.Listener listener) {
    List<ConditionToggle> toggles = new ArrayList<>();
    // A survey with no condition list gets no condition toggles, so only the not-engaged toggle,
    // if added, can hold it back.
    List<SurveyCondition> conditions = survey.conditions != null ? survey.conditions : new ArrayList<SurveyCondition>();

    for (SurveyCondition condition : conditions) {
      // Conditions with no type, or a type the switch below does not handle, are skipped rather
      // than failing the survey.
      if (condition.getConditionType() == null) {
        continue;
      }

      switch (condition.getConditionType()) {
        case "locale":
          toggles.add(new LocaleConditionToggle(condition.values, localeProvider.observeLocale(), listener));
          break;
        case "user_attributes":
          toggles.add(new UserTraitsConditionToggle(toUserTraits(condition), targetingEngine.observeTraits(), listener));
          break;
        case "screen":
          toggles.add(new ScreenConditionToggle(condition.values, condition.getDelay(), timer, targetingEngine.observeCurrentScreens(), listener));
          break;
        case "platform":
          toggles.add(new PlatformConditionToggle(condition.values, listener));
          break;
        case "event":
          toggles.add(new EventConditionToggle(condition.values, listener));
          break;
        case "known_user":
          // Only the first value is read, and it must be a Boolean saying whether the user is
          // expected to be known.
          toggles.add(new KnownUserConditionToggle((Boolean) condition.values.get(0), targetingEngine.observeTraits(), listener));
          break;
      }
    }

    boolean hasSettingActive = false;

    // The settings flag is checked first. The top-level displayNotEngaged flag is used only when
    // the settings flag did not add the toggle, so the toggle is never added twice.
    if (survey.settings != null && survey.settings.getDisplayNotEngaged()) {
      hasSettingActive = true;
      toggles.add(new OnlyOneSurveyInSessionConditionToggle(survey.id, targetingEngine.observeSeenSurveys(), listener));
    }

    if (!hasSettingActive && survey.displayNotEngaged != null && survey.displayNotEngaged) {
      toggles.add(new OnlyOneSurveyInSessionConditionToggle(survey.id, targetingEngine.observeSeenSurveys(), listener));
    }

    return toggles;
  }
}
