/*
 * Dagger factory for the Analytics binding: get() pulls a Google Analytics provider and a Firebase
 * provider from their providers, then passes both to ApplicationModule.provideAnalytics. The
 * factory keeps no instance itself; the once-per-component behaviour of @Singleton comes from the
 * component's wrapping, not from here.
 */
package africa.roam.horizontal.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.Analytics;
import za.co.lorrono.library.analytics.providers.FirebaseAnalyticsProvider;
import za.co.lorrono.library.analytics.providers.GoogleAnalyticsProvider;

@DaggerGenerated
public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final ApplicationModule module;

  private final Provider<GoogleAnalyticsProvider> googleAnalyticsProvider;

  private final Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider;

  public ApplicationModule_ProvideAnalyticsFactory(
      ApplicationModule module,
      Provider<GoogleAnalyticsProvider> googleAnalyticsProvider,
      Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider) {
    this.module = module;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public Analytics get() {
    // Both dependency providers are resolved on every call, left to right, Google Analytics first.
    return provideAnalytics(module, googleAnalyticsProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticsFactory create(
      ApplicationModule module,
      Provider<GoogleAnalyticsProvider> googleAnalyticsProvider,
      Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider) {
    return new ApplicationModule_ProvideAnalyticsFactory(
        module, googleAnalyticsProvider, firebaseAnalyticsProvider);
  }

  public static Analytics provideAnalytics(
      ApplicationModule instance,
      GoogleAnalyticsProvider googleAnalyticsProvider,
      FirebaseAnalyticsProvider firebaseAnalyticsProvider) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAnalytics(googleAnalyticsProvider, firebaseAnalyticsProvider));
  }
}
