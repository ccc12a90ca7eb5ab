/*
 * Supplies the analytics Tracker by passing the Application to the module's provideTracker method.
 * get() resolves the Application on each call, and the static helper rejects a null Tracker.
 */
package africa.roam.horizontal.dagger;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideTrackerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Tracker get() {
    // Each call reads applicationProvider again and runs provideTracker again, since no Tracker is
    // cached here.
    return provideTracker(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideTrackerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideTrackerFactory(module, applicationProvider);
  }

  public static Tracker provideTracker(ApplicationModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if provideTracker gives null.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker(application));
  }
}
