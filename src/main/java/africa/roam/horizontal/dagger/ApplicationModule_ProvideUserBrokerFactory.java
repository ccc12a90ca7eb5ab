/*
 * Builds a UserBroker from three dependencies, an Application, a FileRepository and a
 * SettingsRepository, through the module's provideUserBroker method. The factory keeps one
 * provider per dependency next to the module. get() resolves all three and hands them to the
 * static helper, which checks that the module did not return null. create() and the constructor
 * take the providers in the same order as the module method's parameters.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideUserBrokerFactory implements Factory<UserBroker> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ApplicationModule_ProvideUserBrokerFactory(ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UserBroker get() {
    // Java evaluates arguments left to right, so the Application is obtained first, then the
    // FileRepository, then the SettingsRepository; if one provider throws, the later ones are not
    // called.
    return provideUserBroker(module, applicationProvider.get(), fileRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideUserBrokerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ApplicationModule_ProvideUserBrokerFactory(module, applicationProvider, fileRepositoryProvider, settingsRepositoryProvider);
  }

  public static UserBroker provideUserBroker(ApplicationModule instance, Application application,
      FileRepository fileRepository, SettingsRepository settingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserBroker(application, fileRepository, settingsRepository));
  }
}
