/*
 * Fills the injectable fields of a MyBusinessesActivity from five providers given at construction.
 * injectMembers first passes four values to BaseActivity_MembersInjector for the fields declared
 * higher in the class chain, then sets the activity's own mUserBroker. Each provider's get() is
 * called once per injectMembers call, so which instance lands in each field depends on how that
 * provider is bound.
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
public final class MyBusinessesActivity_MembersInjector implements MembersInjector<MyBusinessesActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Supplies the activity's own mUserBroker field, kept apart from userBrokerProvider, which feeds
   * the inherited field of the same name.
   */
  private final Provider<UserBroker> userBrokerProvider2;

  public MyBusinessesActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> userBrokerProvider2) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.userBrokerProvider2 = userBrokerProvider2;
  }

  public static MembersInjector<MyBusinessesActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> userBrokerProvider2) {
    // Takes arguments in the same order as the constructor; two parameters share the UserBroker
    // type, so swapping them would still compile but fill the wrong fields.
    return new MyBusinessesActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, userBrokerProvider2);
  }

  @Override
  public void injectMembers(MyBusinessesActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    // Runs after every inherited field is set, so the subclass field is always written last.
    injectMUserBroker(instance, userBrokerProvider2.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MyBusinessesActivity.mUserBroker")
  public static void injectMUserBroker(MyBusinessesActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
