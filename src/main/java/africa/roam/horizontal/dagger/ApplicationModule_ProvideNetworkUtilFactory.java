/*
 * Supplies a NetworkUtil by passing the Application from applicationProvider into the module's
 * provideNetworkUtil method. get() resolves the Application on each call and forwards it to the
 * static provideNetworkUtil, which callers can also use directly when they already hold an
 * Application.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.network.NetworkUtil;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideNetworkUtilFactory implements Factory<NetworkUtil> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideNetworkUtilFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkUtil get() {
    // The Application is fetched here, not at construction, so building the factory never calls
    // applicationProvider.
    return provideNetworkUtil(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideNetworkUtilFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideNetworkUtilFactory(module, applicationProvider);
  }

  public static NetworkUtil provideNetworkUtil(ApplicationModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkUtil(application));
  }
}
