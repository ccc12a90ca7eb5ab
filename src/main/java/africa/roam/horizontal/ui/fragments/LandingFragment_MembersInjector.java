/*
 * Fills the four @Inject fields of LandingFragment from Dagger providers. The constructor or
 * create only stores the providers. injectMembers then calls get() on each provider and hands the
 * result to a static per-field setter. The setters write the fields directly, which works because
 * those fields have no access modifier and this class is in the same package.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.ListingsBroker;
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
public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
  // Providers are held instead of instances, so get() runs again on every injectMembers call and
  // each fragment gets whatever its provider returns at that moment.
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<UserBroker> mUserBrokerProvider;

  private final Provider<ListingsBroker> mListingsBrokerProvider;

  private final Provider<SettingsRepository> mSharedPrefsProvider;

  public LandingFragment_MembersInjector(Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<UserBroker> mUserBrokerProvider,
      Provider<ListingsBroker> mListingsBrokerProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mUserBrokerProvider = mUserBrokerProvider;
    this.mListingsBrokerProvider = mListingsBrokerProvider;
    this.mSharedPrefsProvider = mSharedPrefsProvider;
  }

  // Takes the providers in the same order as the constructor: config, user, listings, settings.
  public static MembersInjector<LandingFragment> create(
      Provider<RemoteConfig> mRemoteConfigProvider, Provider<UserBroker> mUserBrokerProvider,
      Provider<ListingsBroker> mListingsBrokerProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    return new LandingFragment_MembersInjector(mRemoteConfigProvider, mUserBrokerProvider, mListingsBrokerProvider, mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    // Fields are filled in this order; if a provider's get() throws, the fields after it stay
    // null.
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMUserBroker(instance, mUserBrokerProvider.get());
    injectMListingsBroker(instance, mListingsBrokerProvider.get());
    injectMSharedPrefs(instance, mSharedPrefsProvider.get());
  }

  // The annotation records which LandingFragment field this setter writes; the value is assigned
  // as given, without a null check.
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.LandingFragment.mRemoteConfig")
  public static void injectMRemoteConfig(LandingFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.LandingFragment.mUserBroker")
  public static void injectMUserBroker(LandingFragment instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.LandingFragment.mListingsBroker")
  public static void injectMListingsBroker(LandingFragment instance,
      ListingsBroker mListingsBroker) {
    instance.mListingsBroker = mListingsBroker;
  }

  // The SettingsRepository lands in mSharedPrefs, where the fragment reads app-open counts and
  // listing-post state.
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.LandingFragment.mSharedPrefs")
  public static void injectMSharedPrefs(LandingFragment instance,
      SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }
}
