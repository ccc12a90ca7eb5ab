/*
 * Sets the dependency fields of a ListingCreateActivity. It keeps six Provider instances from
 * construction, and injectMembers asks each one for a value and stores it on the activity: first
 * the four fields declared by BaseActivity, through that class's injector, then the two fields the
 * activity declares itself.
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
public final class ListingCreateActivity_MembersInjector implements MembersInjector<ListingCreateActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * This is separate from remoteConfigProvider. The activity has its own mRemoteConfig field
   * besides the one set through BaseActivity, so each field gets its own provider even though both
   * hold a RemoteConfig.
   */
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<SettingsRepository> mSharedPrefsProvider;

  public ListingCreateActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mSharedPrefsProvider = mSharedPrefsProvider;
  }

  /**
   * Static factory that only calls the constructor. The arguments must keep the constructor's
   * order, because the two RemoteConfig providers have the same type and a swap would still
   * compile.
   */
  public static MembersInjector<ListingCreateActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    return new ListingCreateActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, mRemoteConfigProvider, mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(ListingCreateActivity instance) {
    // Base-class fields are set before the subclass's own fields. Each provider's get() is called
    // once per injectMembers call, so whether the activity receives a shared or a new instance
    // depends on how that provider is bound.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMSharedPrefs(instance, mSharedPrefsProvider.get());
  }

  /**
   * Assigns the field directly, so mRemoteConfig on the activity must not be private. The
   * annotation records which field this method writes.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ListingCreateActivity.mRemoteConfig")
  public static void injectMRemoteConfig(ListingCreateActivity instance,
      RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ListingCreateActivity.mSharedPrefs")
  public static void injectMSharedPrefs(ListingCreateActivity instance,
      SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }
}
