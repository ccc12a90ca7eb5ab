/*
 * Sets the mSettingsRepository field of a LandingCardListingList through Dagger's MembersInjector
 * contract. A Provider is stored when the injector is built, either directly or through the static
 * create factory. Each injectMembers call takes one SettingsRepository from that Provider and
 * passes it to the static injectMSettingsRepository helper, which does the assignment. Callers
 * that already hold a repository can also use that helper directly.
 */
package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LandingCardListingList_MembersInjector implements MembersInjector<LandingCardListingList> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public LandingCardListingList_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<LandingCardListingList> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new LandingCardListingList_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(LandingCardListingList instance) {
    // Provider.get runs on every injection, so whether cards share one repository depends on how
    // the provider's binding is scoped.
    injectMSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.landing.LandingCardListingList.mSettingsRepository")
  public static void injectMSettingsRepository(LandingCardListingList instance,
      SettingsRepository mSettingsRepository) {
    // The field is written directly, so it must be visible to this class in the same package
    // rather than private.
    instance.mSettingsRepository = mSettingsRepository;
  }
}
