/*
 * Builds a GoogleAnalyticsProvider by handing a Tracker to the module's
 * provideGoogleAnalyticsProvider method. get() pulls a Tracker from trackerProvider on every call
 * and passes it, with the stored module, to the static helper, which rejects a null result.
 * create() and the constructor only bind the module and the provider.
 */
package africa.roam.horizontal.dagger;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.providers.GoogleAnalyticsProvider;

@DaggerGenerated
public final class ApplicationModule_ProvideGoogleAnalyticsProviderFactory implements Factory<GoogleAnalyticsProvider> {
  private final ApplicationModule module;

  private final Provider<Tracker> trackerProvider;

  public ApplicationModule_ProvideGoogleAnalyticsProviderFactory(ApplicationModule module,
      Provider<Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public GoogleAnalyticsProvider get() {
    // Nothing is cached here, so each get() asks trackerProvider again and runs the module method
    // again.
    return provideGoogleAnalyticsProvider(module, trackerProvider.get());
  }

  public static ApplicationModule_ProvideGoogleAnalyticsProviderFactory create(
      ApplicationModule module, Provider<Tracker> trackerProvider) {
    return new ApplicationModule_ProvideGoogleAnalyticsProviderFactory(module, trackerProvider);
  }

  public static GoogleAnalyticsProvider provideGoogleAnalyticsProvider(ApplicationModule instance,
      Tracker tracker) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // rather than hand null onward.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleAnalyticsProvider(tracker));
  }
}
