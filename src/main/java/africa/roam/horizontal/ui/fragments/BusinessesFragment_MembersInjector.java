/*
 * Fills a BusinessesFragment's injected fields from three providers. It asks each provider for a
 * fresh value on every injectMembers call and writes that value directly into the matching public
 * field.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BusinessesFragment_MembersInjector implements MembersInjector<BusinessesFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<UserBroker> userBrokerProvider;

  public BusinessesFragment_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> userBrokerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.userBrokerProvider = userBrokerProvider;
  }

  @Override
  public void injectMembers(BusinessesFragment instance) {
    // The settings repository belongs to the base list fragment, so it is set through that class's
    // injector before this class's own two fields.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
  }

  /**
   * Factory used in place of the constructor; the providers are stored as given and not queried
   * until injectMembers runs.
   */
  public static MembersInjector<BusinessesFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> userBrokerProvider) {
    return new BusinessesFragment_MembersInjector(settingsRepositoryProvider, remoteConfigProvider, userBrokerProvider);
  }

  /**
   * Sets the remote config that BusinessesFragment reads for its paging index. The field must stay
   * non-private for this direct assignment to compile.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BusinessesFragment.mRemoteConfig")
  public static void injectMRemoteConfig(BusinessesFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BusinessesFragment.mUserBroker")
  public static void injectMUserBroker(BusinessesFragment instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
