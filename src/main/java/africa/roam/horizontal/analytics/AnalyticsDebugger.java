/*
 * Records the user's path through screens in SettingsRepository and can send that path as an
 * event. addPath stores screen_view events, reset clears the stored path, and log sends a "debug"
 * category event that carries the stored path as the "log" extra.
 */
package africa.roam.horizontal.analytics;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.repositories.SettingsRepository;

import javax.inject.Inject;

public class AnalyticsDebugger {
  @Inject
  SettingsRepository settingsRepository;

  private AnalyticsBuilder builder;

  private AnalyticsDebugger() {
    HorizontalApplication.component().inject(this);

    builder = AnalyticsBuilder.init().setCategory("debug");
  }

  public AnalyticsDebugger addPath(AnalyticsBuilder analyticsBuilder) {
    String category = analyticsBuilder.getCategory();
    // Only screen_view events are recorded, using the event's "screen" extra as the screen name.
    if (category.equals("screen_view"))
      addPath(category, analyticsBuilder.getEventExtras().get("screen"));

    return this;
  }

  public void log(String action, String label) {
    builder.setLabel(label);
    builder.setAction(action);
    // Each call replaces the "log" extra on the reused builder with the path as it stands now.
    builder.addOneTimeExtra("log", settingsRepository.getUserPath());
    builder.log();
  }

  public AnalyticsDebugger addPath(String action, String screen) {
    settingsRepository.addUserPath(action, screen);

    return this;
  }

  public static AnalyticsDebugger init() {
    return new AnalyticsDebugger();
  }

  public AnalyticsDebugger reset() {
    settingsRepository.resetUserPath();

    return this;
  }

  public AnalyticsDebugger setDebug(boolean debug) {
    builder.setDebug(debug);

    return this;
  }
}
