/*
 * Supplies a ListingsBroker by passing a FileRepository from fileRepositoryProvider to the
 * module's providesListingsBroker method. get() resolves the repository on each call and forwards
 * it, with the stored module, to the static helper, which throws if the broker is null.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.brokers.ListingsBroker;
import africa.roam.horizontal.repositories.FileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvidesListingsBrokerFactory implements Factory<ListingsBroker> {
  private final ApplicationModule module;

  private final Provider<FileRepository> fileRepositoryProvider;

  public ApplicationModule_ProvidesListingsBrokerFactory(ApplicationModule module,
      Provider<FileRepository> fileRepositoryProvider) {
    this.module = module;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public ListingsBroker get() {
    // The repository is requested only when a broker is requested, so constructing the factory
    // calls no provider.
    return providesListingsBroker(module, fileRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidesListingsBrokerFactory create(ApplicationModule module,
      Provider<FileRepository> fileRepositoryProvider) {
    return new ApplicationModule_ProvidesListingsBrokerFactory(module, fileRepositoryProvider);
  }

  public static ListingsBroker providesListingsBroker(ApplicationModule instance,
      FileRepository fileRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesListingsBroker(fileRepository));
  }
}
