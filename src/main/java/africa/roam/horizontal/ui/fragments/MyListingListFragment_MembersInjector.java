/*
 * Dagger-generated members injector for MyListingListFragment that fills its injected fields from
 * five providers. injectMembers first fills the fields declared in BaseListFragment and
 * BaseListingListFragment through their own injectors, then sets mCategoriesBroker. Two separate
 * SettingsRepository providers exist because each base class declares its own settings field.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.CategoriesBroker;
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
public final class MyListingListFragment_MembersInjector implements MembersInjector<MyListingListFragment> {
  // Supplies the settings field declared in BaseListFragment.
  private final Provider<SettingsRepository> listFragmentSettingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  // Supplies the settings field declared in BaseListingListFragment.
  private final Provider<SettingsRepository> listingSettingsRepositoryProvider;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<CategoriesBroker> categoriesBrokerProvider;

  public MyListingListFragment_MembersInjector(
      Provider<SettingsRepository> listFragmentSettingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> listingSettingsRepositoryProvider,
      Provider<UserBroker> userBrokerProvider, Provider<CategoriesBroker> categoriesBrokerProvider) {
    this.listFragmentSettingsRepositoryProvider = listFragmentSettingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.listingSettingsRepositoryProvider = listingSettingsRepositoryProvider;
    this.userBrokerProvider = userBrokerProvider;
    this.categoriesBrokerProvider = categoriesBrokerProvider;
  }

  // Factory used by the generated component, equivalent to calling the constructor.
  public static MembersInjector<MyListingListFragment> create(
      Provider<SettingsRepository> listFragmentSettingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> listingSettingsRepositoryProvider,
      Provider<UserBroker> userBrokerProvider,
      Provider<CategoriesBroker> categoriesBrokerProvider) {
    return new MyListingListFragment_MembersInjector(listFragmentSettingsRepositoryProvider, remoteConfigProvider, listingSettingsRepositoryProvider, userBrokerProvider, categoriesBrokerProvider);
  }

  @Override
  public void injectMembers(MyListingListFragment instance) {
    // Each provider is queried once per injection, and the base-class fields are filled before
    // this class's own field.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, listFragmentSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, listingSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    injectMCategoriesBroker(instance, categoriesBrokerProvider.get());
  }

  // Direct field assignment. It works because mCategoriesBroker is public and in the same package.
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.MyListingListFragment.mCategoriesBroker")
  public static void injectMCategoriesBroker(MyListingListFragment instance,
      CategoriesBroker mCategoriesBroker) {
    instance.mCategoriesBroker = mCategoriesBroker;
  }
}
