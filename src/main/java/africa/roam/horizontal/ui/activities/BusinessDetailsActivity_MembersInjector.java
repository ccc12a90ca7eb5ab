/*
 * Fills BusinessDetailsActivity's injected fields. The four inherited fields are set through
 * BaseActivity_MembersInjector's static setters, then sharedPrefs through this class's own setter;
 * each value comes from a provider queried on every injectMembers call.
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
public final class BusinessDetailsActivity_MembersInjector implements MembersInjector<BusinessDetailsActivity> {
  private final Provider<UserBroker> mUserBrokerProvider;

  private final Provider<SettingsBroker> mSettingsBrokerProvider;

  private final Provider<NetworkUtil> mNetworkUtilProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  // This is the only provider not shared with the base injector; its value goes to the sharedPrefs
  // field.
  private final Provider<SettingsRepository> mSharedPrefsProvider;

  public BusinessDetailsActivity_MembersInjector(Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<NetworkUtil> mNetworkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider, Provider<SettingsRepository> mSharedPrefsProvider) {
    this.mUserBrokerProvider = mUserBrokerProvider;
    this.mSettingsBrokerProvider = mSettingsBrokerProvider;
    this.mNetworkUtilProvider = mNetworkUtilProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mSharedPrefsProvider = mSharedPrefsProvider;
  }

  // A static factory that does the same as the five-argument constructor.
  public static MembersInjector<BusinessDetailsActivity> create(
      Provider<UserBroker> mUserBrokerProvider, Provider<SettingsBroker> mSettingsBrokerProvider,
      Provider<NetworkUtil> mNetworkUtilProvider, Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    return new BusinessDetailsActivity_MembersInjector(mUserBrokerProvider, mSettingsBrokerProvider, mNetworkUtilProvider, mRemoteConfigProvider, mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(BusinessDetailsActivity instance) {
    // Inherited fields are set first and in the same order as the base injector, so one call fully
    // populates the activity.
    BaseActivity_MembersInjector.injectMUserBroker(instance, mUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, mSettingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, mNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    // If any earlier provider throws, sharedPrefs is left unset.
    injectMSharedPrefs(instance, mSharedPrefsProvider.get());
  }

  // Assigns the package-private field directly, so this class needs to be in the activity's
  // package.
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BusinessDetailsActivity.mSharedPrefs")
  public static void injectMSharedPrefs(BusinessDetailsActivity instance,
      SettingsRepository mSharedPrefs) {
    instance.sharedPrefs = mSharedPrefs;
  }
}
