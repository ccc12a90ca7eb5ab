/*
 * Platform condition, fixed when the toggle is built: it passes only if "android" is listed.
 */
package com.talsano.surveys.targeting;

import androidx.annotation.NonNull;

import java.util.List;

public class PlatformConditionToggle extends ConditionToggle {
  PlatformConditionToggle(List<String> platforms, @NonNull Listener listener) {
    super(listener);
    conditionPassed = platforms.contains("android");
  }

  @Override
  void clear() {

  }
}
