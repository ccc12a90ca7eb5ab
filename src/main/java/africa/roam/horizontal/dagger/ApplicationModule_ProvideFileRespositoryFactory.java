/*
 * Dagger factory behind the FileRepository binding, which turns the Application from its provider
 * into the horizontal FileRepository through the module method.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.repositories.FileRepository;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideFileRespositoryFactory implements Factory<FileRepository> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideFileRespositoryFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileRepository get() {
    // The Application provider returns the object held by the module, so every call passes the
    // same Application.
    return provideFileRespository(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideFileRespositoryFactory create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideFileRespositoryFactory(module, applicationProvider);
  }

  public static FileRepository provideFileRespository(
      ApplicationModule instance, Application application) {
    // A null result is rejected here with a NullPointerException before it can reach
    // ListingsBroker, CategoriesBroker or UserBroker.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFileRespository(application));
  }
}
