/*
 * A Dagger MembersInjector that fills the injected fields of a FilterActivity: the four inherited
 * from BaseActivity and its own categoriesBroker. The providers are stored at construction. Each
 * provider's get is called on every injectMembers call, so whether instances are shared depends on
 * the providers.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.CategoriesBroker;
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
public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<CategoriesBroker> categoriesBrokerProvider;

  public FilterActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<CategoriesBroker> categoriesBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.categoriesBrokerProvider = categoriesBrokerProvider;
  }

  // Static factory that takes the providers in the same order as the constructor.
  public static MembersInjector<FilterActivity> create(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<CategoriesBroker> categoriesBrokerProvider) {
    return new FilterActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, categoriesBrokerProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMCategoriesBroker(instance, categoriesBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.FilterActivity.mCategoriesBroker")
  public static void injectMCategoriesBroker(FilterActivity instance,
      CategoriesBroker mCategoriesBroker) {
    instance.categoriesBroker = mCategoriesBroker;
  }
}
