/*
 * Supplies a SharedPrefsRepository by calling the module's provideSharedPrefsRepository with the
 * Application taken from applicationProvider. The factory stores only the module and that
 * provider; each get() pulls the Application anew, and the static helper turns a null repository
 * into a NullPointerException.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideSharedPrefsRepositoryFactory implements Factory<SharedPrefsRepository> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideSharedPrefsRepositoryFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPrefsRepository get() {
    // Calling get() twice calls the module method twice; any single-instance behaviour has to come
    // from whatever wraps this factory.
    return provideSharedPrefsRepository(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideSharedPrefsRepositoryFactory create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideSharedPrefsRepositoryFactory(module, applicationProvider);
  }

  public static SharedPrefsRepository provideSharedPrefsRepository(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefsRepository(application));
  }
}
