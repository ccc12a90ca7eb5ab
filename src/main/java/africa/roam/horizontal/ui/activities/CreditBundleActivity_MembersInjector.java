/*
 * A Dagger MembersInjector that fills CreditBundleActivity's injected fields. injectMembers first
 * sets the four BaseActivity fields through BaseActivity_MembersInjector and then sets this
 * activity's own remoteConfig. Two separate RemoteConfig providers are held: the first feeds the
 * base class field and the second feeds the subclass field.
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
public final class CreditBundleActivity_MembersInjector implements MembersInjector<CreditBundleActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Feeds the subclass's own remoteConfig field, separately from the provider passed to the base
   * class injector.
   */
  private final Provider<RemoteConfig> remoteConfigProvider2;

  public CreditBundleActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<RemoteConfig> remoteConfigProvider2) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.remoteConfigProvider2 = remoteConfigProvider2;
  }

  /**
   * Static factory that passes all five providers straight to the constructor, in the same order.
   */
  public static MembersInjector<CreditBundleActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider2) {
    return new CreditBundleActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, remoteConfigProvider2);
  }

  @Override
  public void injectMembers(CreditBundleActivity instance) {
    // Base class fields are set first, and the subclass field is set last.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider2.get());
  }

  /**
   * Assigns the field directly, so remoteConfig must stay visible within this package.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.CreditBundleActivity.mRemoteConfig")
  public static void injectMRemoteConfig(CreditBundleActivity instance,
      RemoteConfig mRemoteConfig) {
    instance.remoteConfig = mRemoteConfig;
  }
}
