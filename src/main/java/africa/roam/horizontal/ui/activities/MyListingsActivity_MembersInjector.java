/*
 * Fills the injectable fields of a MyListingsActivity from five providers given at construction.
 * injectMembers hands four values to BaseActivity_MembersInjector for the fields declared in the
 * base class chain, then sets the activity's own mSharedPrefs. Each provider's get() is called
 * once per injectMembers call, so which instance each field gets depends on how that provider is
 * bound.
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
public final class MyListingsActivity_MembersInjector implements MembersInjector<MyListingsActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * The only provider for a field declared by MyListingsActivity itself; the other four feed
   * inherited fields.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MyListingsActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<MyListingsActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // Takes arguments in the same order as the constructor, so callers must pass the providers in
    // this exact sequence.
    return new MyListingsActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(MyListingsActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    // Set last. MyListingsActivity.onCreate reads mSharedPrefs right after calling the component's
    // inject, so the field must be filled by then.
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MyListingsActivity.mSharedPrefs")
  public static void injectMSharedPrefs(MyListingsActivity instance,
      SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }
}
