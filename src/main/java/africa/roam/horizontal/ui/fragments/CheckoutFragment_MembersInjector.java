/*
 * Fills a CheckoutFragment's two injected fields, a user broker and a settings repository, with
 * fresh values from their providers on each injectMembers call. Unlike the list fragment injectors
 * shown here, it writes both fields directly and does not call BaseListFragment_MembersInjector.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CheckoutFragment_MembersInjector implements MembersInjector<CheckoutFragment> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public CheckoutFragment_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * The user broker is set before the settings repository.
   */
  @Override
  public void injectMembers(CheckoutFragment instance) {
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  public static MembersInjector<CheckoutFragment> create(
      Provider<UserBroker> userBrokerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new CheckoutFragment_MembersInjector(userBrokerProvider, settingsRepositoryProvider);
  }

  /**
   * The value named mSharedPrefs in the signature is stored in the fragment's settingsRepository
   * field.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.CheckoutFragment.mSharedPrefs")
  public static void injectMSharedPrefs(CheckoutFragment instance,
      SettingsRepository mSharedPrefs) {
    instance.settingsRepository = mSharedPrefs;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.CheckoutFragment.mUserBroker")
  public static void injectMUserBroker(CheckoutFragment instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }
}
