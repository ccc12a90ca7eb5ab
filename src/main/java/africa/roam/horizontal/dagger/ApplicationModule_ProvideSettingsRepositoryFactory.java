/*
 * Supplies a SettingsRepository built from the Application by the module's
 * provideSettingsRepository method. get() first resolves the Application, then delegates to the
 * static helper with the stored module; the same helper lets callers skip the provider when they
 * already hold an Application.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.repositories.SettingsRepository;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideSettingsRepositoryFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingsRepository get() {
    // The order is fixed: the Application must be obtained before the module method can run, and
    // each call repeats both steps.
    return provideSettingsRepository(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideSettingsRepositoryFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideSettingsRepositoryFactory(module, applicationProvider);
  }

  public static SettingsRepository provideSettingsRepository(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(application));
  }
}
