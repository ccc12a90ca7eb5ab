/*
 * Dagger members injector for AlertsLoader's mFileRepository field. injectMembers takes a
 * FileRepository from the provider given at construction and hands it to the static inject method.
 * Other generated code can also call that method directly with an instance it already has.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.repositories.FileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AlertsLoader_MembersInjector implements MembersInjector<AlertsLoader> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public AlertsLoader_MembersInjector(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  public static MembersInjector<AlertsLoader> create(
      Provider<FileRepository> fileRepositoryProvider) {
    return new AlertsLoader_MembersInjector(fileRepositoryProvider);
  }

  @Override
  public void injectMembers(AlertsLoader instance) {
    // get() runs on every injection, so whether loaders share one repository depends on the
    // provider's binding.
    injectMFileRepository(instance, fileRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.loaders.AlertsLoader.mFileRepository")
  public static void injectMFileRepository(
      AlertsLoader instance, FileRepository mFileRepository) {
    instance.mFileRepository = mFileRepository;
  }
}
