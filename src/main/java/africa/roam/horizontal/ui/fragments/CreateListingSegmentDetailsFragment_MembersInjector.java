/*
 * Fills three injected fields of a CreateListingSegmentDetailsFragment from providers it has kept
 * since construction. injectMembers calls get() on each provider and passes the result to one
 * static setter per field, in the order user broker, remote config, settings repository. The
 * static setters can also be called alone to set a single field. They assign the fragment's fields
 * directly, so those fields must be visible from this package.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateListingSegmentDetailsFragment_MembersInjector implements MembersInjector<CreateListingSegmentDetailsFragment> {
  // The providers are stored rather than their values, so every injectMembers call asks each
  // provider again for an instance.
  private final Provider<UserBroker> mUserBrokerProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  // Supplies a SettingsRepository, which is written to the fragment field named mSharedPrefs.
  private final Provider<SettingsRepository> mSharedPrefsProvider;

  public CreateListingSegmentDetailsFragment_MembersInjector(
      Provider<UserBroker> mUserBrokerProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    this.mUserBrokerProvider = mUserBrokerProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mSharedPrefsProvider = mSharedPrefsProvider;
  }

  @Override
  public void injectMembers(CreateListingSegmentDetailsFragment instance) {
    // Each get() runs just before its setter, so a provider that throws stops injection with the
    // earlier fields already set.
    injectMUserBroker(instance, mUserBrokerProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMSharedPrefs(instance, mSharedPrefsProvider.get());
  }

  // Static factory that takes its arguments in the same order as the constructor and does nothing
  // else.
  public static MembersInjector<CreateListingSegmentDetailsFragment> create(
      Provider<UserBroker> mUserBrokerProvider, Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    return new CreateListingSegmentDetailsFragment_MembersInjector(mUserBrokerProvider, mRemoteConfigProvider, mSharedPrefsProvider);
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment.mRemoteConfig")
  public static void injectMRemoteConfig(CreateListingSegmentDetailsFragment instance,
      RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment.mSharedPrefs")
  public static void injectMSharedPrefs(CreateListingSegmentDetailsFragment instance,
      SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment.mUserBroker")
  public static void injectMUserBroker(CreateListingSegmentDetailsFragment instance,
      UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
