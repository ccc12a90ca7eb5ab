/*
 * Fills BaseActivity's four injected fields from providers. injectMembers takes one value from
 * each provider and assigns it through one public static setter per field, in the order user
 * broker, settings broker, network util, remote config. Subclass injectors reuse these setters for
 * the inherited fields.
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
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  // Providers are kept rather than values, so each injectMembers call asks every provider again.
  private final Provider<UserBroker> mUserBrokerProvider;

  private final Provider<SettingsBroker> mSettingsBrokerProvider;

  private final Provider<NetworkUtil> mNetworkUtilProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  public BaseActivity_MembersInjector(Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<NetworkUtil> mNetworkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    this.mUserBrokerProvider = mUserBrokerProvider;
    this.mSettingsBrokerProvider = mSettingsBrokerProvider;
    this.mNetworkUtilProvider = mNetworkUtilProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  // A static factory that does the same as the constructor.
  public static MembersInjector<BaseActivity> create(Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<NetworkUtil> mNetworkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    return new BaseActivity_MembersInjector(mUserBrokerProvider, mSettingsBrokerProvider, mNetworkUtilProvider, mRemoteConfigProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each value is fetched just before it is assigned; if a provider throws, the fields after it
    // stay unset.
    injectMUserBroker(instance, mUserBrokerProvider.get());
    injectMSettingsBroker(instance, mSettingsBrokerProvider.get());
    injectMNetworkUtil(instance, mNetworkUtilProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
  }

  // Writes the package-private field directly, which needs this class to be in the same package as
  // BaseActivity.
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BaseActivity.mUserBroker")
  public static void injectMUserBroker(BaseActivity instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BaseActivity.mSettingsBroker")
  public static void injectMSettingsBroker(BaseActivity instance, SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BaseActivity.mNetworkUtil")
  public static void injectMNetworkUtil(BaseActivity instance, NetworkUtil mNetworkUtil) {
    instance.networkUtil = mNetworkUtil;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BaseActivity.mRemoteConfig")
  public static void injectMRemoteConfig(BaseActivity instance, RemoteConfig mRemoteConfig) {
    instance.remoteConfig = mRemoteConfig;
  }
}
