/*
 * Fills seven injected fields of a DealsListingListFragment, inherited ones included, from seven
 * providers it has kept since construction. injectMembers first calls the static setters of
 * BaseListFragment_MembersInjector and BaseListingListFragment_MembersInjector for the inherited
 * fields. It then calls this class's own setters for userBroker, remoteConfig and fileRepository.
 * Separate providers feed the inherited and the fragment's own user broker and remote config
 * fields, so the two copies may hold different instances if those providers differ.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.FileRepository;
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
public final class DealsListingListFragment_MembersInjector implements MembersInjector<DealsListingListFragment> {
  // There are two SettingsRepository providers because two inherited fields each take one, one
  // declared for BaseListFragment and one for BaseListingListFragment.
  private final Provider<SettingsRepository> baseListSettingsRepositoryProvider;

  private final Provider<RemoteConfig> baseRemoteConfigProvider;

  private final Provider<SettingsRepository> listingSettingsRepositoryProvider;

  // The inherited user broker field and this fragment's own userBroker each have their own
  // UserBroker provider; the two RemoteConfig providers split the same way.
  private final Provider<UserBroker> baseUserBrokerProvider;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public DealsListingListFragment_MembersInjector(
      Provider<SettingsRepository> baseListSettingsRepositoryProvider,
      Provider<RemoteConfig> baseRemoteConfigProvider,
      Provider<SettingsRepository> listingSettingsRepositoryProvider,
      Provider<UserBroker> baseUserBrokerProvider,
      Provider<UserBroker> userBrokerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.baseListSettingsRepositoryProvider = baseListSettingsRepositoryProvider;
    this.baseRemoteConfigProvider = baseRemoteConfigProvider;
    this.listingSettingsRepositoryProvider = listingSettingsRepositoryProvider;
    this.baseUserBrokerProvider = baseUserBrokerProvider;
    this.userBrokerProvider = userBrokerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public void injectMembers(DealsListingListFragment instance) {
    // Inherited fields are set first, BaseListFragment before BaseListingListFragment, and the
    // fragment's own fields last. Each provider is asked exactly once per call.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, baseListSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, baseRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, listingSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, baseUserBrokerProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMFileRepository(instance, fileRepositoryProvider.get());
  }

  // Static factory that takes the providers in the same order as the constructor. Swapping two
  // providers of the same type would still compile but would fill the wrong field.
  public static MembersInjector<DealsListingListFragment> create(
      Provider<SettingsRepository> baseListSettingsRepositoryProvider,
      Provider<RemoteConfig> baseRemoteConfigProvider,
      Provider<SettingsRepository> listingSettingsRepositoryProvider,
      Provider<UserBroker> baseUserBrokerProvider, Provider<UserBroker> userBrokerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new DealsListingListFragment_MembersInjector(baseListSettingsRepositoryProvider, baseRemoteConfigProvider, listingSettingsRepositoryProvider, baseUserBrokerProvider, userBrokerProvider, remoteConfigProvider, fileRepositoryProvider);
  }

  // Writes the package-visible field directly, so it can set this one field without running
  // injectMembers.
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.DealsListingListFragment.mFileRepository")
  public static void injectMFileRepository(DealsListingListFragment instance,
      FileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.DealsListingListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(DealsListingListFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.DealsListingListFragment.mUserBroker")
  public static void injectMUserBroker(DealsListingListFragment instance, UserBroker userBroker) {
    instance.userBroker = userBroker;
  }
}
