/*
 * Tracks a set of screen names under the object's lock and pushes a fresh copy to observers after
 * each enter, leave or clear, so updates are published in order.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.helpers.Observable;

import java.util.HashSet;
import java.util.Set;

/**
 * The screens the user is on now; every change publishes a copy of the set.
 */
public class CurrentScreensStore {
  private final Set<String> screens = new HashSet<>();
  private final Observable<Set<String>> screensObservable = new Observable<Set<String>>(new HashSet<String>());

  public synchronized void userEntersScreen(String screen) {
    screens.add(screen);
    // A copy, so observers never see later changes to the live set; entering a screen that is
    // already present still notifies.
    screensObservable.notifyObservers(new HashSet<>(screens));
  }

  public synchronized void userLeavesScreen(String screen) {
    screens.remove(screen);
    screensObservable.notifyObservers(new HashSet<>(screens));
  }

  public synchronized void clear() {
    screens.clear();
    screensObservable.notifyObservers(new HashSet<String>());
  }

  public Observable<Set<String>> observeCurrentScreens() {
    return screensObservable;
  }
}
