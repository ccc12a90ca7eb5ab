/*
 * Fills the two injected fields of an EnquiriesListFragment. The inherited settings repository is
 * set first, through BaseListFragment_MembersInjector's static setter, and the fragment's own
 * mRemoteConfig second. Each injectMembers call asks both providers again, in that order.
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
public final class EnquiriesListFragment_MembersInjector implements MembersInjector<EnquiriesListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Feeds the fragment's mRemoteConfig, the value its getPagingIndex reads.
  private final Provider<RemoteConfig> otherRemoteConfigProvider;

  public EnquiriesListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> otherRemoteConfigProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.otherRemoteConfigProvider = otherRemoteConfigProvider;
  }

  @Override
  public void injectMembers(EnquiriesListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMRemoteConfig(instance, otherRemoteConfigProvider.get());
  }

  // Static factory that passes its arguments to the constructor in the same order.
  public static MembersInjector<EnquiriesListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> otherRemoteConfigProvider) {
    return new EnquiriesListFragment_MembersInjector(settingsRepositoryProvider, otherRemoteConfigProvider);
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.EnquiriesListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(EnquiriesListFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
