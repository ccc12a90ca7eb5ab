/*
 * Sets IntroActivity's four injected fields from providers stored at construction. injectMembers
 * draws one value per provider and writes them in declaration order, one static setter per field.
 * Each setter assigns its field directly and can be called on its own. No setters from another
 * injector run here.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.Analytics;

/**
 * IntroActivity is not a BaseActivity, so only its own four fields are set.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  // Providers are kept instead of values, so nothing is fetched until injectMembers runs.
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<SettingsBroker> mSettingsBrokerProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<UserBroker> mUserBrokerProvider;

  public IntroActivity_MembersInjector(Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<Analytics> mAnalyticsProvider,
      Provider<UserBroker> mUserBrokerProvider) {
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mSettingsBrokerProvider = mSettingsBrokerProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mUserBrokerProvider = mUserBrokerProvider;
  }

  // Static factory with the constructor's argument order; it only forwards to the constructor.
  public static MembersInjector<IntroActivity> create(Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<Analytics> mAnalyticsProvider,
      Provider<UserBroker> mUserBrokerProvider) {
    return new IntroActivity_MembersInjector(mRemoteConfigProvider, mSettingsBrokerProvider, mAnalyticsProvider, mUserBrokerProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    // get() is called once per field on each injection.
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMSettingsBroker(instance, mSettingsBrokerProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMUserBroker(instance, mUserBrokerProvider.get());
  }

  // The annotation names the fully qualified field this setter writes. That field is assigned
  // directly, so it must stay non-private.
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.IntroActivity.mRemoteConfig")
  public static void injectMRemoteConfig(IntroActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.IntroActivity.mSettingsBroker")
  public static void injectMSettingsBroker(IntroActivity instance, SettingsBroker mSettingsBroker) {
    instance.mSettingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.IntroActivity.mAnalytics")
  public static void injectMAnalytics(IntroActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.IntroActivity.mUserBroker")
  public static void injectMUserBroker(IntroActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
