/*
 * Fills the injected fields of ListingListFragment and its base classes from Dagger Providers.
 * injectMembers calls each provider's get once and writes the values in order: first the
 * BaseListFragment field, then the BaseListingListFragment fields, then this class's own three
 * fields. The settings repository, user broker and remote config each come from two separate
 * providers, because both the base class and the subclass declare their own field of that type.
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
public final class ListingListFragment_MembersInjector implements MembersInjector<ListingListFragment> {
  /**
   * Providers ending in 2 feed the second field of the same type, in the base class or this class.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider2;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<UserBroker> userBrokerProvider2;

  private final Provider<RemoteConfig> remoteConfigProvider2;

  private final Provider<FileRepository> fileRepositoryProvider;

  public ListingListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider2,
      Provider<UserBroker> userBrokerProvider,
      Provider<UserBroker> userBrokerProvider2,
      Provider<RemoteConfig> remoteConfigProvider2,
      Provider<FileRepository> fileRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsRepositoryProvider2 = settingsRepositoryProvider2;
    this.userBrokerProvider = userBrokerProvider;
    this.userBrokerProvider2 = userBrokerProvider2;
    this.remoteConfigProvider2 = remoteConfigProvider2;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Static factory doing the same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<ListingListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider2,
      Provider<UserBroker> userBrokerProvider,
      Provider<UserBroker> userBrokerProvider2,
      Provider<RemoteConfig> remoteConfigProvider2,
      Provider<FileRepository> fileRepositoryProvider) {
    return new ListingListFragment_MembersInjector(settingsRepositoryProvider, remoteConfigProvider, settingsRepositoryProvider2, userBrokerProvider, userBrokerProvider2, remoteConfigProvider2, fileRepositoryProvider);
  }

  @Override
  public void injectMembers(ListingListFragment instance) {
    // Base-class fields are filled first, then fields declared on ListingListFragment.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    // The second settings repository provider feeds BaseListingListFragment's own
    // mSettingsRepository, separate from BaseListFragment's.
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider2.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    injectMUserBroker(instance, userBrokerProvider2.get());
    injectMRemoteConfig(instance, remoteConfigProvider2.get());
    injectMFileRepository(instance, fileRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, so the field must not be made private while this
   * injector sits in the same package.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ListingListFragment.mUserBroker")
  public static void injectMUserBroker(ListingListFragment instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ListingListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(ListingListFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  /**
   * Supplies the repository that getSelectedCategory reads parent categories from.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ListingListFragment.mFileRepository")
  public static void injectMFileRepository(ListingListFragment instance,
      FileRepository mFileRepository) {
    instance.mFileRepository = mFileRepository;
  }
}
