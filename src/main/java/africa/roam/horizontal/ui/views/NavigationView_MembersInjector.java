/*
 * Dagger-generated injector that fills the userBroker, settingsBroker and remoteConfig fields of
 * NavigationView. create and the constructor only store the three Providers. Each injectMembers
 * call pulls one instance from every provider, in the order user broker, settings broker, remote
 * config. It hands them to static helpers that assign the package-private fields directly, so
 * those fields must stay non-private.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NavigationView_MembersInjector implements MembersInjector<NavigationView> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public NavigationView_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<NavigationView> create(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new NavigationView_MembersInjector(userBrokerProvider, settingsBrokerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(NavigationView instance) {
    // The providers are queried on every injection, so whether drawers share broker and config
    // instances depends on the scopes bound in the component.
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.NavigationView.mRemoteConfig")
  public static void injectMRemoteConfig(NavigationView instance, RemoteConfig mRemoteConfig) {
    // Assigns the field directly, with no null check; the value is whatever the provider returned.
    instance.remoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.NavigationView.mSettingsBroker")
  public static void injectMSettingsBroker(NavigationView instance,
      SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.NavigationView.mUserBroker")
  public static void injectMUserBroker(NavigationView instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }
}
