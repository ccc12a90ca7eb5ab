/*
 * Base for survey targeting conditions: each subclass keeps a conditionPassed flag and calls its
 * listener when the flag may have changed.
 */
package com.talsano.surveys.targeting;

import androidx.annotation.NonNull;

abstract class ConditionToggle {
  public interface Listener {
    void onConditionToggled();
  }

  public Boolean conditionPassed = false;

  @NonNull
  protected final Listener listener;

  public ConditionToggle(@NonNull Listener listener) {
    this.listener = listener;
  }

  /**
   * Detaches the toggle from whatever it observes and stops any pending work.
   */
  abstract void clear();
}
