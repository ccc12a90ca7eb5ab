/*
 * Dagger-generated members injector for OrdersListFragment. It fills the settings field declared
 * in BaseListFragment, then this class's own mRemoteConfig, taking one value from each provider
 * per injection.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.config.RemoteConfig;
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
public final class OrdersListFragment_MembersInjector implements MembersInjector<OrdersListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public OrdersListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<OrdersListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new OrdersListFragment_MembersInjector(settingsRepositoryProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(OrdersListFragment instance) {
    // The base-class field is filled first, through BaseListFragment's own injector.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  // Direct assignment to the public mRemoteConfig field.
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.OrdersListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(OrdersListFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
