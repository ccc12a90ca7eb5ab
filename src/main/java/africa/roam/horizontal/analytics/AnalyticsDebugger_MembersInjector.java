/*
 * A Dagger members injector for AnalyticsDebugger. It writes a SettingsRepository from its
 * provider into the debugger's package-visible field. This must happen before any method that
 * reads the repository.
 */
package africa.roam.horizontal.analytics;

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
public final class AnalyticsDebugger_MembersInjector implements MembersInjector<AnalyticsDebugger> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AnalyticsDebugger_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<AnalyticsDebugger> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AnalyticsDebugger_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(AnalyticsDebugger instance) {
    // A value is taken from the provider on every injection, and each new AnalyticsDebugger
    // triggers one.
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.analytics.AnalyticsDebugger.mSharedPrefs")
  public static void injectMSharedPrefs(AnalyticsDebugger instance,
      SettingsRepository mSharedPrefs) {
    instance.settingsRepository = mSharedPrefs;
  }
}
