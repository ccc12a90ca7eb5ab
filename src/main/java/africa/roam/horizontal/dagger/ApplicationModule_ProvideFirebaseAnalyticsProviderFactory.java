/*
 * Dagger factory for FirebaseAnalyticsProvider: get() fetches the Application and passes it to
 * provideFirebaseAnalyticsProvider on the stored module. Analytics later combines the result with
 * the Google Analytics provider.
 */
package africa.roam.horizontal.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.providers.FirebaseAnalyticsProvider;

@DaggerGenerated
public final class ApplicationModule_ProvideFirebaseAnalyticsProviderFactory implements Factory<FirebaseAnalyticsProvider> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideFirebaseAnalyticsProviderFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalyticsProvider get() {
    // The instance get() and the static helper share one path, so the component can call the
    // static form directly when it already holds the Application.
    return provideFirebaseAnalyticsProvider(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideFirebaseAnalyticsProviderFactory create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideFirebaseAnalyticsProviderFactory(
        module, applicationProvider);
  }

  public static FirebaseAnalyticsProvider provideFirebaseAnalyticsProvider(
      ApplicationModule instance, Application application) {
    // A null provider returned by the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFirebaseAnalyticsProvider(application));
  }
}
