/*
 * Condition on whether the user is known. It observes the user trait list and passes when the
 * presence of a non-null "user_id" trait matches the expected value. It calls the listener only
 * when the result flips.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.ObjectsUtils;
import com.talsano.surveys.helpers.Observable;
import com.talsano.surveys.traits.UserTrait;

import java.util.List;

public class KnownUserConditionToggle extends ConditionToggle implements Observable.Observer<List<UserTrait>> {
  private final boolean expectedKnown;
  private final Observable<List<UserTrait>> traitsObservable;

  KnownUserConditionToggle(Boolean expectedKnown, Observable<List<UserTrait>> traitsObservable, Listener listener) {
    super(listener);
    this.expectedKnown = expectedKnown;
    this.traitsObservable = traitsObservable;

    traitsObservable.addObserver(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    KnownUserConditionToggle that = (KnownUserConditionToggle) o;

    return ObjectsUtils.equals(traitsObservable, that.traitsObservable) &&
      ObjectsUtils.equals(expectedKnown, that.expectedKnown);
  }

  @Override
  public void update(List<UserTrait> traits) {
    Boolean previousSetting = conditionPassed;
    boolean hasUserIdSet = false;

    for (UserTrait trait : traits) {
      // The loop stops at the first user_id trait with a value, so the flag cannot be overwritten
      // by a later trait.
      hasUserIdSet = trait.key.equals("user_id") && trait.value != null;

      if (hasUserIdSet) {
        break;
      }
    }

    // Example: if expectedKnown is false and no user_id is set, false == false, so the condition
    // passes.
    conditionPassed = hasUserIdSet == expectedKnown;

    if (previousSetting != conditionPassed) {
      listener.onConditionToggled();
    }
  }

  @Override
  void clear() {
    traitsObservable.removeObserver(this);
  }

  @Override
  public int hashCode() {
    return ObjectsUtils.hash(traitsObservable, expectedKnown);
  }
}
