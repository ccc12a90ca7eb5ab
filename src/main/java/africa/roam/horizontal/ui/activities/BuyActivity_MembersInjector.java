/*
 * Fills BuyActivity's injected fields from Dagger providers: first the four fields set through
 * BaseActivity's injector, then BuyActivity's own mRemoteConfig and mSharedPrefs. There are two
 * RemoteConfig providers because BuyActivity declares its own mRemoteConfig alongside the one set
 * by BaseActivity's injector. Each field gets its own provider call, and the static inject methods
 * assign the fields directly.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BuyActivity_MembersInjector implements MembersInjector<BuyActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  /**
   * Feeds BuyActivity's own mRemoteConfig, while mRemoteConfigProvider feeds the field set through
   * BaseActivity_MembersInjector.
   */
  private final Provider<RemoteConfig> mRemoteConfigProvider2;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public BuyActivity_MembersInjector(
      Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<RemoteConfig> mRemoteConfigProvider2,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mRemoteConfigProvider2 = mRemoteConfigProvider2;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<BuyActivity> create(
      Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<RemoteConfig> mRemoteConfigProvider2,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // create only forwards its arguments, in the same order as the constructor's parameters.
    return new BuyActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, mRemoteConfigProvider, mRemoteConfigProvider2, settingsRepositoryProvider);
  }

  /**
   * Base-class fields are assigned before subclass fields. Each provider's get() is called once
   * per injection, so whether both RemoteConfig fields hold the same object depends on the
   * providers' scoping.
   */
  @Override
  public void injectMembers(BuyActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider2.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so BuyActivity.mRemoteConfig must stay accessible from this
   * package.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BuyActivity.mRemoteConfig")
  public static void injectMRemoteConfig(BuyActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  /**
   * Sets mSharedPrefs; BuyActivity declares it package-private so this same-package class can
   * assign it.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BuyActivity.mSharedPrefs")
  public static void injectMSharedPrefs(BuyActivity instance,
      SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }
}
