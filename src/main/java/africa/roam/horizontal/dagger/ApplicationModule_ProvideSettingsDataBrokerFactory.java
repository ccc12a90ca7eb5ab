/*
 * Builds a SettingsBroker from a SettingsRepository through the module's provideSettingsDataBroker
 * method. The repository comes from settingsRepositoryProvider and is read every time get() runs.
 * The static helper, which get() delegates to, refuses a null broker.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideSettingsDataBrokerFactory implements Factory<SettingsBroker> {
  private final ApplicationModule module;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ApplicationModule_ProvideSettingsDataBrokerFactory(ApplicationModule module,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsBroker get() {
    // Whether each call sees a fresh repository depends on settingsRepositoryProvider; this
    // factory keeps no instance between calls.
    return provideSettingsDataBroker(module, settingsRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideSettingsDataBrokerFactory create(
      ApplicationModule module, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ApplicationModule_ProvideSettingsDataBrokerFactory(module, settingsRepositoryProvider);
  }

  public static SettingsBroker provideSettingsDataBroker(ApplicationModule instance,
      SettingsRepository settingsRepository) {
    // A null from the module ends in a NullPointerException here, so callers never receive a null
    // broker.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsDataBroker(settingsRepository));
  }
}
