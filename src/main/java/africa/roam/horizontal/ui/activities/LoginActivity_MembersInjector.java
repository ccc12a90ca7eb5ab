/*
 * Sets the injected fields of a LoginActivity from six providers. The four fields declared on
 * BaseActivity are set first, through BaseActivity_MembersInjector, and then LoginActivity's own
 * mUserBroker and mSharedPrefs. Each field is filled by calling get on its provider at the moment
 * injectMembers runs.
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
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Feeds LoginActivity's own mUserBroker, a separate field from the inherited one of the same
   * name, so the two fields are set separately and, unless the binding is scoped, may hold
   * different instances.
   */
  private final Provider<UserBroker> userBrokerProvider2;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * The parameter order must match the order used by create and by every caller, because the two
   * UserBroker providers share one type and a swap would still compile.
   */
  public LoginActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> userBrokerProvider2,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.userBrokerProvider2 = userBrokerProvider2;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Static factory that forwards all six providers to the constructor in the same order.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> userBrokerProvider2,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new LoginActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, userBrokerProvider2, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Inherited fields are set before the subclass ones; each get call may build a new object when
    // the binding is unscoped.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, userBrokerProvider2.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  /**
   * The static setters write the fields directly, so mUserBroker and mSharedPrefs must stay
   * visible within this package and cannot be private.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.LoginActivity.mUserBroker")
  public static void injectMUserBroker(LoginActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.LoginActivity.mSharedPrefs")
  public static void injectMSharedPrefs(LoginActivity instance, SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }
}
