/*
 * Dagger injector that fills MainActivity's injected fields from providers. injectMembers first
 * sets BaseActivity's fields through that class's injector, then MainActivity's own fields,
 * calling each provider's get() once per injection. The UserBroker, RemoteConfig and
 * SettingsBroker providers come in pairs, because both BaseActivity and MainActivity declare
 * injected fields of those types and each set receives its own value.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // The base-prefixed providers and networkUtilProvider feed BaseActivity's fields; the remaining
  // four feed MainActivity's own.
  private final Provider<UserBroker> baseUserBrokerProvider;

  private final Provider<SettingsBroker> baseSettingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> baseRemoteConfigProvider;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  // Only stores the providers; nothing is resolved until injectMembers runs.
  public MainActivity_MembersInjector(Provider<UserBroker> baseUserBrokerProvider,
      Provider<SettingsBroker> baseSettingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> baseRemoteConfigProvider,
      Provider<UserBroker> userBrokerProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SettingsBroker> settingsBrokerProvider) {
    this.baseUserBrokerProvider = baseUserBrokerProvider;
    this.baseSettingsBrokerProvider = baseSettingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.baseRemoteConfigProvider = baseRemoteConfigProvider;
    this.userBrokerProvider = userBrokerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
  }

  // Static factory taking the same parameters, in the same order, as the constructor.
  public static MembersInjector<MainActivity> create(
      Provider<UserBroker> baseUserBrokerProvider,
      Provider<SettingsBroker> baseSettingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> baseRemoteConfigProvider,
      Provider<UserBroker> userBrokerProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SettingsBroker> settingsBrokerProvider) {
    return new MainActivity_MembersInjector(baseUserBrokerProvider, baseSettingsBrokerProvider, networkUtilProvider, baseRemoteConfigProvider, userBrokerProvider, remoteConfigProvider, settingsRepositoryProvider, settingsBrokerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class fields are set first, and this class's own assignments follow.
    BaseActivity_MembersInjector.injectMUserBroker(instance, baseUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, baseSettingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, baseRemoteConfigProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
  }

  // Static setters inject one field directly; package-private mSettingsBroker is reachable because
  // this class shares MainActivity's package.
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MainActivity.mUserBroker")
  public static void injectMUserBroker(MainActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MainActivity.mSharedPrefs")
  public static void injectMSharedPrefs(MainActivity instance,
      SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MainActivity.mRemoteConfig")
  public static void injectMRemoteConfig(MainActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MainActivity.mSettingsBroker")
  public static void injectMSettingsBroker(MainActivity instance, SettingsBroker settingsBroker) {
    instance.mSettingsBroker = settingsBroker;
  }
}
