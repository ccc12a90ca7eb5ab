/*
 * Dagger member injector for RegisterActivity. It keeps one provider per injected field, and
 * injectMembers fills the four fields declared on BaseActivity first, then the activity's own
 * mUserBroker. The base field and mUserBroker have separate UserBroker providers, and each is read
 * with its own get() call.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  // The first four providers feed the fields set through BaseActivity_MembersInjector.
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  // Feeds RegisterActivity.mUserBroker, separate from the base-class UserBroker provider.
  private final Provider<UserBroker> mUserBrokerProvider;

  public RegisterActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> mUserBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mUserBrokerProvider = mUserBrokerProvider;
  }

  // Static factory that builds the injector with the same providers in the same order as the
  // constructor.
  public static MembersInjector<RegisterActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> mUserBrokerProvider) {
    return new RegisterActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, mUserBrokerProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, mUserBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.RegisterActivity.mUserBroker")
  public static void injectMUserBroker(RegisterActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
