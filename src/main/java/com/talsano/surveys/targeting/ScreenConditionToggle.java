package com.talsano.surveys.targeting;

import androidx.annotation.NonNull;

import com.talsano.surveys.ObjectsUtils;
import com.talsano.surveys.helpers.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen condition. It observes the current screens and passes once a targeted screen is showing,
 * either at once or after a delay run on the shared Timer. Each update cancels any pending delayed
 * pass.
 */
public class ScreenConditionToggle extends ConditionToggle implements Observable.Observer<Set<String>> {
  private final List<String> screens;
  private final int delaySeconds;
  private final Timer timer;
  private TimerTask pendingTask;
  private Observable<Set<String>> currentScreensObservable;

  public ScreenConditionToggle(
    List<String> screens,
    int delaySeconds,
    Timer timer,
    Observable<Set<String>> currentScreensObservable,
    @NonNull Listener listener
  ) {
    super(listener);
    this.screens = screens;
    this.delaySeconds = delaySeconds;
    this.timer = timer;
    this.currentScreensObservable = currentScreensObservable;

    currentScreensObservable.addObserver(this);
  }

  /**
   * Cancelling the pending task stops a delayed callback from reaching the listener after the
   * container has been cleared.
   */
  @Override
  public void clear() {
    currentScreensObservable.removeObserver(this);
    if (pendingTask != null) {
      pendingTask.cancel();
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ScreenConditionToggle that = (ScreenConditionToggle) o;
    return delaySeconds == that.delaySeconds &&
      ObjectsUtils.equals(screens, that.screens) &&
      ObjectsUtils.equals(timer, that.timer) &&
      ObjectsUtils.equals(pendingTask, that.pendingTask);
  }

  @Override
  public void update(Set<String> data) {
    if (pendingTask != null) {
      pendingTask.cancel();
    }

    // When no targeted screen is showing, only the pending task is cancelled. A flag that is
    // already true stays true.
    if (matchesScreens(data)) {
      if (delaySeconds == 0) {
        conditionPassed = true;
        listener.onConditionToggled();
        return;
      }
      if (pendingTask != null) {
        pendingTask.cancel();
      }

      pendingTask = new TimerTask() {
        @Override
        public void run() {
          // Runs on the Timer's background thread, so the listener is also called from that
          // thread.
          conditionPassed = true;
          listener.onConditionToggled();
        }
      };
      // The delay is converted to milliseconds. For example, 5 seconds schedules the task for 5000
      // ms.
      timer.schedule(pendingTask, delaySeconds * 1000);
    }
  }

  // True when any of the current screens is one of the targeted screens.
  private boolean matchesScreens(Set<String> currentScreens) {
    // removeAll works on a copy, so the observed set is left unchanged. It returns true when at
    // least one targeted screen was removed.
    return new HashSet<>(currentScreens).removeAll(screens);
  }

  @Override
  public int hashCode() {
    return ObjectsUtils.hash(screens, delaySeconds, timer, pendingTask);
  }
}
