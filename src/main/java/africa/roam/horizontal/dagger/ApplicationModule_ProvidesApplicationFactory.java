/*
 * Hands out the Application held by the module via providesApplication. It has no dependencies of
 * its own, and the other factories here take a Provider<Application> for this same type.
 */
package africa.roam.horizontal.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ApplicationModule_ProvidesApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providesApplication(module);
  }

  public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(ApplicationModule instance) {
    // A null Application from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
