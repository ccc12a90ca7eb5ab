/*
 * Dagger factory for CategoriesBroker: each get() takes a FileRepository from its provider and
 * calls the module's provideCategoriesBroker, which wraps it in the horizontal CategoriesBroker.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.repositories.FileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideCategoriesBrokerFactory implements Factory<CategoriesBroker> {
  private final ApplicationModule module;

  private final Provider<FileRepository> fileRepositoryProvider;

  public ApplicationModule_ProvideCategoriesBrokerFactory(
      ApplicationModule module, Provider<FileRepository> fileRepositoryProvider) {
    this.module = module;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public CategoriesBroker get() {
    // The repository provider is consulted on each call; whether it returns the shared instance
    // depends on how the component scopes that binding.
    return provideCategoriesBroker(module, fileRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideCategoriesBrokerFactory create(
      ApplicationModule module, Provider<FileRepository> fileRepositoryProvider) {
    return new ApplicationModule_ProvideCategoriesBrokerFactory(module, fileRepositoryProvider);
  }

  public static CategoriesBroker provideCategoriesBroker(
      ApplicationModule instance, FileRepository fileRepository) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCategoriesBroker(fileRepository));
  }
}
