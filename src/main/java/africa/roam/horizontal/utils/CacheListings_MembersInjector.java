/*
 * Dagger MembersInjector that fills the two @Inject fields of CacheListings from their providers.
 * injectMembers asks each provider for an instance on every call and writes it straight into the
 * field. This works because the fields are package-private and this class shares their package.
 * Each static inject method sets a single field and can be called on its own, and its
 * @InjectedFieldSignature names the field it targets.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheListings_MembersInjector implements MembersInjector<CacheListings> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public CacheListings_MembersInjector(Provider<FileRepository> fileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<CacheListings> create(
      Provider<FileRepository> fileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new CacheListings_MembersInjector(fileRepositoryProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(CacheListings instance) {
    // The file repository is set before the settings repository. Whether each get() returns a
    // shared or a new instance depends on how that binding is scoped in the component.
    injectMFileRepository(instance, fileRepositoryProvider.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.utils.CacheListings.mFileRepository")
  public static void injectMFileRepository(CacheListings instance, FileRepository mFileRepository) {
    instance.mFileRepository = mFileRepository;
  }

  @InjectedFieldSignature("africa.roam.horizontal.utils.CacheListings.mSharedPrefs")
  public static void injectMSharedPrefs(CacheListings instance,
      SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }
}
