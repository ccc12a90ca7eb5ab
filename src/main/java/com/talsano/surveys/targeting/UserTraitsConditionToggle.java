/*
 * User-attribute condition. It observes the user trait list and passes when any expected trait is
 * present. The listener is called only when the result changes.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.ObjectsUtils;
import com.talsano.surveys.helpers.Observable;
import com.talsano.surveys.traits.UserTrait;

import java.util.List;

public class UserTraitsConditionToggle extends ConditionToggle implements Observable.Observer<List<UserTrait>> {
  private final List<UserTrait> expectedTraits;
  private final Observable<List<UserTrait>> traitsObservable;

  UserTraitsConditionToggle(List<UserTrait> expectedTraits, Observable<List<UserTrait>> traitsObservable, Listener listener) {
    super(listener);
    this.expectedTraits = expectedTraits;
    this.traitsObservable = traitsObservable;

    traitsObservable.addObserver(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    UserTraitsConditionToggle that = (UserTraitsConditionToggle) o;
    return ObjectsUtils.equals(traitsObservable, that.traitsObservable) &&
      ObjectsUtils.equals(expectedTraits, that.expectedTraits);
  }

  @Override
  public void update(List<UserTrait> traits) {
    Boolean previousSetting = conditionPassed;

    // This loop gives OR semantics and stops at the first expected trait found. If there are no
    // expected traits, the flag keeps its previous value.
    for (UserTrait expectedTrait : expectedTraits) {
      conditionPassed = traits.contains(expectedTrait);

      if (conditionPassed) {
        break;
      }
    }

    if (previousSetting != conditionPassed) {
      listener.onConditionToggled();
    }
  }

  @Override
  void clear() {
    // Stops receiving trait updates, so the toggle no longer calls back into the container.
    traitsObservable.removeObserver(this);
  }

  @Override
  public int hashCode() {
    return ObjectsUtils.hash(traitsObservable, expectedTraits);
  }
}
