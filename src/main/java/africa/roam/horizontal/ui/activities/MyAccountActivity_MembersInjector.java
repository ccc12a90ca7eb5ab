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

/**
 * Eight providers: four for BaseActivity's fields and four for MyAccountActivity's own.
 */
@DaggerGenerated
public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  private final Provider<UserBroker> mUserBrokerProvider;

  /**
   * Same order as create. RemoteConfig, SettingsBroker and UserBroker each appear twice, once for
   * the base class and once for the activity, so swapped arguments compile silently.
   */
  public MyAccountActivity_MembersInjector(Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<NetworkUtil> mNetworkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider,
      Provider<RemoteConfig> activityRemoteConfigProvider, Provider<SettingsBroker> activitySettingsBrokerProvider,
      Provider<UserBroker> activityUserBrokerProvider) {
    this.mUserBrokerProvider = mUserBrokerProvider;
    this.mSettingsBrokerProvider = mSettingsBrokerProvider;
    this.mNetworkUtilProvider = mNetworkUtilProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mSharedPrefsProvider = mSharedPrefsProvider;
    this.activityRemoteConfigProvider = activityRemoteConfigProvider;
    this.activitySettingsBrokerProvider = activitySettingsBrokerProvider;
    this.activityUserBrokerProvider = activityUserBrokerProvider;
  }

  private final Provider<SettingsBroker> mSettingsBrokerProvider;

  private final Provider<NetworkUtil> mNetworkUtilProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<SettingsRepository> mSharedPrefsProvider;

  private final Provider<RemoteConfig> activityRemoteConfigProvider;

  private final Provider<SettingsBroker> activitySettingsBrokerProvider;

  private final Provider<UserBroker> activityUserBrokerProvider;

  public static MembersInjector<MyAccountActivity> create(Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<NetworkUtil> mNetworkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider,
      Provider<RemoteConfig> activityRemoteConfigProvider, Provider<SettingsBroker> activitySettingsBrokerProvider,
      Provider<UserBroker> activityUserBrokerProvider) {
    return new MyAccountActivity_MembersInjector(mUserBrokerProvider, mSettingsBrokerProvider, mNetworkUtilProvider, mRemoteConfigProvider, mSharedPrefsProvider, activityRemoteConfigProvider, activitySettingsBrokerProvider, activityUserBrokerProvider);
  }

  @Override
  public void injectMembers(MyAccountActivity instance) {
    // Base-class fields go through BaseActivity_MembersInjector. The activity's own fields are set
    // afterwards by the static methods below.
    BaseActivity_MembersInjector.injectMUserBroker(instance, mUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, mSettingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, mNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    // Each get() is a separate call, so the base and activity copies of a type share one object
    // only if the binding supplies one.
    injectMSharedPrefs(instance, mSharedPrefsProvider.get());
    injectMRemoteConfig(instance, activityRemoteConfigProvider.get());
    injectMSettingsBroker(instance, activitySettingsBrokerProvider.get());
    injectMUserBroker(instance, activityUserBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MyAccountActivity.mRemoteConfig")
  public static void injectMRemoteConfig(MyAccountActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MyAccountActivity.mSettingsBroker")
  public static void injectMSettingsBroker(MyAccountActivity instance, SettingsBroker mSettingsBroker) {
    instance.mSettingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MyAccountActivity.mSharedPrefs")
  public static void injectMSharedPrefs(MyAccountActivity instance,
      SettingsRepository mSharedPrefs) {
    // mSharedPrefs is public; the other three fields are package-private, which ties this class to
    // the activity's package.
    instance.mSharedPrefs = mSharedPrefs;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MyAccountActivity.mUserBroker")
  public static void injectMUserBroker(MyAccountActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
