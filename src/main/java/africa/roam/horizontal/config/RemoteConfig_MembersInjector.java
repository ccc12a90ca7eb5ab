/*
 * Sets RemoteConfig's mPrefs field: injectMembers takes a SharedPrefsRepository from the stored
 * provider and passes it to injectMPrefs, which the component may also call directly with an
 * instance it already holds.
 */
package africa.roam.horizontal.config;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteConfig_MembersInjector implements MembersInjector<RemoteConfig> {
  private final Provider<SharedPrefsRepository> sharedPrefsProvider;

  public RemoteConfig_MembersInjector(Provider<SharedPrefsRepository> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public void injectMembers(RemoteConfig instance) {
    // The provider is asked again on each call, and the component's scoping of that binding
    // decides whether the same repository comes back.
    injectMPrefs(instance, sharedPrefsProvider.get());
  }

  public static MembersInjector<RemoteConfig> create(
      Provider<SharedPrefsRepository> sharedPrefsProvider) {
    return new RemoteConfig_MembersInjector(sharedPrefsProvider);
  }

  @InjectedFieldSignature("africa.roam.horizontal.config.RemoteConfig.mPrefs")
  public static void injectMPrefs(RemoteConfig instance, SharedPrefsRepository mPrefs) {
    // Plain assignment works because mPrefs has package access and this class sits in the same
    // package.
    instance.mPrefs = mPrefs;
  }
}
