/*
 * Fills the dependency fields of a ListingDetailsActivity from five Provider instances kept since
 * construction. injectMembers sets the four BaseActivity fields through that class's injector,
 * then the activity's own mSharedPrefs, which the activity uses to record chat thread ids.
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
public final class ListingDetailsActivity_MembersInjector implements MembersInjector<ListingDetailsActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Supplies the only field that ListingDetailsActivity declares for injection itself; the other
   * four providers serve fields of BaseActivity.
   */
  private final Provider<SettingsRepository> mSharedPrefsProvider;

  public ListingDetailsActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mSharedPrefsProvider = mSharedPrefsProvider;
  }

  /**
   * Static factory that only calls the constructor with the same five providers, in the same
   * order.
   */
  public static MembersInjector<ListingDetailsActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    return new ListingDetailsActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(ListingDetailsActivity instance) {
    // Fields inherited from BaseActivity are set first and the subclass field last. Each provider
    // is asked for a value once per injectMembers call.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMSharedPrefs(instance, mSharedPrefsProvider.get());
  }

  /**
   * Writes the field directly, so mSharedPrefs on ListingDetailsActivity must stay visible to this
   * package. The annotation names the field this method writes.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ListingDetailsActivity.mSharedPrefs")
  public static void injectMSharedPrefs(ListingDetailsActivity instance,
      SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }
}
