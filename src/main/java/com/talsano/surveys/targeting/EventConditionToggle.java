/*
 * Condition met by an incoming event whose key is in the configured list. The container feeds
 * events in through challengeEvent, reads the flag when it evaluates, and then resets the flag, so
 * a matching event counts for one evaluation only.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.ObjectsUtils;

import java.util.List;

public class EventConditionToggle extends ConditionToggle {
  private final List<String> events;

  public EventConditionToggle(List<String> events, Listener listener) {
    super(listener);
    this.events = events;
  }

  public void challengeEvent(String event) {
    // An unmatched event clears the flag without calling the listener, so it cannot start an
    // evaluation.
    if (!events.contains(event)) {
      conditionPassed = false;
      return;
    }
    conditionPassed = true;
    listener.onConditionToggled();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    EventConditionToggle that = (EventConditionToggle) o;

    return ObjectsUtils.equals(events, that.events);
  }

  @Override
  public void clear() {

  }

  @Override
  public int hashCode() {
    return ObjectsUtils.hash(events);
  }
}
