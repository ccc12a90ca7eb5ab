/*
 * Builds and sends one analytics event. Fluent setters fill category, area, source, action and
 * label. log() joins area, source and action into the event action, merges the shared extras with
 * this builder's one-time extras, and then either writes the event to logcat in debug mode or
 * passes it to the injected Analytics. The shared extras sit in one static object used by every
 * builder and start at "0" for each key. A new builder overwrites user_id whenever a user is
 * signed in.
 */
package africa.roam.horizontal.analytics;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import javax.inject.Inject;

import za.co.lorrono.library.analytics.Analytics;

public class AnalyticsBuilder {

  /**
   * Created on the first getExtras call and then shared by every builder, so a value set there
   * stays on all later events.
   */
  private static Extras extras;
  @Inject
  Analytics analytics;
  @Inject
  UserBroker userBroker;
  @Inject
  SettingsBroker settingsBroker;
  private String action;
  private String area;
  private String category;
  private boolean debug = false;
  private String label;
  private HashMap<String, String> oneTimeExtras;
  private String source;

  private AnalyticsBuilder() {
    // Injection has to run first, because userBroker is read on the next line.
    HorizontalApplication.component().inject(this);

    if (userBroker != null && userBroker.getUser() != null) {
      getExtras().setUserId(userBroker.getUser().getId());
    }
  }

  /**
   * The separator argument is only the starting value, and words are always joined with an
   * underscore. With "" as the start, area "dialog", a null source and action "positive" give
   * "dialog_positive". Null or empty words are skipped.
   */
  private String joinNonEmpty(String separator, String... words) {
    String result = separator;

    for (String word : words) {
      if (!TextUtils.isEmpty(word)) {
        result = (TextUtils.isEmpty(result) ? "" : result + "_") + word;
      }
    }

    return result;
  }

  /** The following is an example of how to set up the AnalyticsBuilder */
  public static void example() {
    AnalyticsBuilder.init()
        .setDebug(true) // set to false or remove entirely to log event in analytics instead of logcat
        .setCategory("category")
        .setArea("area")
        .setSource("source")
        .setLabel("label")
        .setAction("action")
        .log();
  }

  public static Extras getExtras() {
    if (extras == null) {
      extras = new Extras();
    }

    return extras;
  }

  public AnalyticsBuilder addOneTimeExtra(String key, String value) {
    if (oneTimeExtras == null) {
      oneTimeExtras = new HashMap<>();
    }

    oneTimeExtras.put(key, value);

    return this;
  }

  public HashMap<String, String> getEventExtras() {
    HashMap<String, String> result = new HashMap<>();

    // The one-time extras are added after the shared ones, so a one-time "listing_id" replaces the
    // shared "listing_id" for this event only.
    result.putAll(AnalyticsBuilder.getExtras().get());

    if (oneTimeExtras != null) {
      result.putAll(oneTimeExtras);
    }

    return result;
  }

  public void log() {
    // The path is recorded in both debug and normal mode, before the event is sent.
    AnalyticsDebugger.init().addPath(this);

    if (debug) {
      Log.i("Analytics", toString());
    } else {
      analytics.logEvent(getEventCategory(),
          getEventAction(),
          getEventLabel(),
          getEventExtras());
    }
  }

  @Override
  public String toString() {
    return "\nAnalytics:" +
        "\nevent_category: " + getEventCategory() +
        "\nevent_action: " + getEventAction() +
        "\nevent_label: " + getEventLabel() +
        "\nevent_extras: " + getEventExtras();
  }

  @Override
  public AnalyticsBuilder clone() {
    return AnalyticsBuilder.init()
        .setCategory(category)
        .setLabel(label)
        .setAction(action)
        .setSource(source)
        .setArea(area)
        .setOneTimeExtras(oneTimeExtras == null ? null : new HashMap<>(oneTimeExtras));
  }

  /**
   * The label stays set on this builder for any later log() call.
   */
  public void log(String label) {
    this.label = label;
    log();
  }

  private String getEventAction() {
    String result = joinNonEmpty("", area, source, action);

    return result == null ? "" : result;
  }

  private String getEventCategory() {
    return category == null ? "" : category;
  }

  private String getEventLabel() {
    return label == null ? "" : label;
  }

  public static AnalyticsBuilder init() {
    return new AnalyticsBuilder();
  }

  public String getCategory() {
    return category;
  }

  public AnalyticsBuilder setAction(String action) {
    this.action = action;

    return this;
  }

  public AnalyticsBuilder setArea(String area) {
    this.area = area;

    return this;
  }

  public AnalyticsBuilder setCategory(String category) {
    this.category = category;

    return this;
  }

  public AnalyticsBuilder setDebug(boolean debug) {
    this.debug = debug;

    return this;
  }

  public AnalyticsBuilder setLabel(String label) {
    this.label = label;

    return this;
  }

  public AnalyticsBuilder setOneTimeExtras(HashMap<String, String> oneTimeExtras) {
    this.oneTimeExtras = oneTimeExtras;

    return this;
  }

  public AnalyticsBuilder setSource(String source) {
    this.source = source;

    return this;
  }

  /**
   * Holds the key-value pairs sent with every event. Each key always has a value, because empty or
   * null input is stored as "0".
   */
  public static class Extras {
    public static final int NO_ID = -1;
    private HashMap<String, String> values = new HashMap<>();

    private Extras() {
      setListingId("0");
      setListingType("0");
      setEnquiryId("0");
      setSlug("0");
      setSearchTerm("0");
      setDataMode("0");
      setUserId("0");
      // The language is read once, when the object is created. Call setLanguage again to pick up a
      // later change.
      setLanguage();
    }

    public HashMap<String, String> get() {
      // Returns the live map, so writing to it changes the extras for every builder.
      return values;
    }

    public Extras setDataMode(String mode) {
      putValue("data_mode", mode);

      return this;
    }

    public Extras setEnquiryId(String id) {
      putValue("enquiry_id", id);

      return this;
    }

    public Extras setLanguage() {
      putValue("language", HorizontalApplication.sGetLanguage);

      return this;
    }

    public Extras setListingId(String id) {
      putValue("listing_id", id);

      return this;
    }

    public Extras setListingType(String type) {
      putValue("listing_type", type);

      return this;
    }

    public Extras setSearchTerm(String term) {
      putValue("search_term", term);

      return this;
    }

    public Extras setSlug(String slug) {
      putValue("slug", slug);

      return this;
    }

    public Extras setUserId(String userId) {
      putValue("user_id", userId);

      return this;
    }

    private void putValue(String key, String value) {
      if (TextUtils.isEmpty(value)) {
        value = "0";
      }

      values.put(key, value);
    }
  }
}
