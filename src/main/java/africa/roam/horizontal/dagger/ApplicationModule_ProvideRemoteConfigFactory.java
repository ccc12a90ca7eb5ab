/*
 * Supplies a RemoteConfig straight from the module's no-argument provideRemoteConfig method; with
 * no dependencies, the factory holds only the module.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.config.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ApplicationModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRemoteConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return provideRemoteConfig(module);
  }

  public static ApplicationModule_ProvideRemoteConfigFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRemoteConfigFactory(module);
  }

  public static RemoteConfig provideRemoteConfig(ApplicationModule instance) {
    // If provideRemoteConfig returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig());
  }
}
