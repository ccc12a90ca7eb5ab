package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets BaseActivity's four fields first, then MessagesActivity's own mUserBroker.
 */
@DaggerGenerated
public final class MessagesActivity_MembersInjector implements MembersInjector<MessagesActivity> {
  private final Provider<UserBroker> mUserBrokerProvider;

  /**
   * The constructor and create take providers in the same order. The first UserBroker provider
   * feeds BaseActivity and the last feeds this activity, and swapping them still compiles.
   */
  public MessagesActivity_MembersInjector(Provider<UserBroker> mUserBrokerProvider,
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

  public static MembersInjector<MessagesActivity> create(Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<NetworkUtil> mNetworkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider, Provider<UserBroker> activityUserBrokerProvider) {
    return new MessagesActivity_MembersInjector(mUserBrokerProvider, mSettingsBrokerProvider, mNetworkUtilProvider, mRemoteConfigProvider, activityUserBrokerProvider);
  }

  @Override
  public void injectMembers(MessagesActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, mUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, mSettingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, mNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    // The two UserBroker fields come from separate providers, so they share one object only if the
    // binding hands out one.
    injectMUserBroker(instance, activityUserBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MessagesActivity.mUserBroker")
  public static void injectMUserBroker(MessagesActivity instance, UserBroker mUserBroker) {
    // Writes the package-private field directly, so this class must stay in the activity's
    // package.
    instance.mUserBroker = mUserBroker;
  }
}
