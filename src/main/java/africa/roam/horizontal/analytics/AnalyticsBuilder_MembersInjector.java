/*
 * A Dagger members injector for AnalyticsBuilder. It holds one provider for each injected
 * dependency, and on injectMembers it takes a value from each provider and writes it straight into
 * the matching field of the builder. The fields it writes cannot be private, because they are
 * assigned directly from this class in the same package.
 */
package africa.roam.horizontal.analytics;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.Analytics;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsBuilder_MembersInjector implements MembersInjector<AnalyticsBuilder> {
  // Each provider is asked for a value on every injection, so whether builders share an instance
  // depends on how that provider is scoped.
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  public AnalyticsBuilder_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
  }

  // This static factory does the same as the constructor and lets generated components create the
  // injector without calling new.
  public static MembersInjector<AnalyticsBuilder> create(Provider<Analytics> analyticsProvider,
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider) {
    return new AnalyticsBuilder_MembersInjector(analyticsProvider, userBrokerProvider, settingsBrokerProvider);
  }

  @Override
  public void injectMembers(AnalyticsBuilder instance) {
    // The dependencies are set in a fixed order: analytics, then userBroker, then settingsBroker.
    // All three are in place before the AnalyticsBuilder constructor reads userBroker.
    injectMAnalytics(instance, analyticsProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.analytics.AnalyticsBuilder.mAnalytics")
  public static void injectMAnalytics(AnalyticsBuilder instance, Analytics mAnalytics) {
    instance.analytics = mAnalytics;
  }

  @InjectedFieldSignature("africa.roam.horizontal.analytics.AnalyticsBuilder.mUserBroker")
  public static void injectMUserBroker(AnalyticsBuilder instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.analytics.AnalyticsBuilder.mSettingsBroker")
  public static void injectMSettingsBroker(AnalyticsBuilder instance, SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }
}
