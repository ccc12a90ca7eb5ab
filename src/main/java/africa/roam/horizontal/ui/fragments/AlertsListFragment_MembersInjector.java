/*
 * Fills the two injected fields of AlertsListFragment: the settings repository declared on
 * BaseListFragment and the fragment's own mRemoteConfig. It keeps one Provider per dependency and
 * calls get on each during every injectMembers call. The binding behind each provider decides
 * whether that returns a shared or a new instance.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
@DaggerGenerated
public final class AlertsListFragment_MembersInjector implements MembersInjector<AlertsListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AlertsListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<AlertsListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new AlertsListFragment_MembersInjector(settingsRepositoryProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(AlertsListFragment instance) {
    // The superclass field is set first, through BaseListFragment's injector, then this class's
    // own field.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  // Static, so callers can set the field directly without an injector instance; it writes the
  // public mRemoteConfig field.
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.AlertsListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(AlertsListFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
