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
public final class MobileVerificationActivity_MembersInjector implements MembersInjector<MobileVerificationActivity> {
  private final Provider<UserBroker> mUserBrokerProvider;

  public MobileVerificationActivity_MembersInjector(Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<NetworkUtil> mNetworkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider, Provider<UserBroker> activityUserBrokerProvider) {
    this.mUserBrokerProvider = mUserBrokerProvider;
    this.mSettingsBrokerProvider = mSettingsBrokerProvider;
    this.mNetworkUtilProvider = mNetworkUtilProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.activityUserBrokerProvider = activityUserBrokerProvider;
  }

  private final Provider<SettingsBroker> mSettingsBrokerProvider;

  private final Provider<NetworkUtil> mNetworkUtilProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<UserBroker> activityUserBrokerProvider;

  public static MembersInjector<MobileVerificationActivity> create(
      Provider<UserBroker> mUserBrokerProvider, Provider<SettingsBroker> mSettingsBrokerProvider,
      Provider<NetworkUtil> mNetworkUtilProvider, Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<UserBroker> activityUserBrokerProvider) {
    return new MobileVerificationActivity_MembersInjector(mUserBrokerProvider, mSettingsBrokerProvider, mNetworkUtilProvider, mRemoteConfigProvider, activityUserBrokerProvider);
  }

  @Override
  public void injectMembers(MobileVerificationActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, mUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, mSettingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, mNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMUserBroker(instance, activityUserBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MobileVerificationActivity.mUserBroker")
  public static void injectMUserBroker(MobileVerificationActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
