/*
 * Fills the mSharedPrefs field of an ExternalClickListener for Dagger. injectMembers asks the
 * provider for a SettingsRepository on every call and passes it to the static helper. The helper
 * writes the package-private field directly, so it has to sit in the same package as the listener.
 */
package africa.roam.horizontal.ui.helpers;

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
public final class ExternalClickListener_MembersInjector implements MembersInjector<ExternalClickListener> {
  private final Provider<SettingsRepository> mSharedPrefsProvider;

  public ExternalClickListener_MembersInjector(Provider<SettingsRepository> mSharedPrefsProvider) {
    this.mSharedPrefsProvider = mSharedPrefsProvider;
  }

  public static MembersInjector<ExternalClickListener> create(Provider<SettingsRepository> mSharedPrefsProvider) {
    return new ExternalClickListener_MembersInjector(mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(ExternalClickListener instance) {
    injectMSharedPrefs(instance, mSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.helpers.ExternalClickListener.mSharedPrefs")
  public static void injectMSharedPrefs(ExternalClickListener instance, SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }
}
