/*
 * Dagger-generated injector for BottomNavigationView that holds one Provider per injected field.
 * injectMembers asks each provider for a value at call time and assigns it straight to the view's
 * package-private fields; this is why those fields cannot be private. The static helpers each set
 * a single field, so a component can inject one member on its own.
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
public final class BottomNavigationView_MembersInjector implements MembersInjector<BottomNavigationView> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public BottomNavigationView_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Static factory that simply forwards the three providers to the constructor.
   */
  public static MembersInjector<BottomNavigationView> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new BottomNavigationView_MembersInjector(userBrokerProvider, settingsBrokerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(BottomNavigationView instance) {
    // Values are fetched from the providers on every call, so whether instances are shared between
    // views depends on how the providers are scoped.
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.BottomNavigationView.mUserBroker")
  public static void injectMUserBroker(BottomNavigationView instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.BottomNavigationView.mSettingsBroker")
  public static void injectMSettingsBroker(BottomNavigationView instance,
      SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.BottomNavigationView.mRemoteConfig")
  public static void injectMRemoteConfig(BottomNavigationView instance,
      RemoteConfig mRemoteConfig) {
    instance.remoteConfig = mRemoteConfig;
  }
}
