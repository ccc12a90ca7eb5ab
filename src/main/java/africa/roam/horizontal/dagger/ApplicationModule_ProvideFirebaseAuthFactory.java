/*
 * Dagger factory for FirebaseAuth. It needs only the module, since provideFirebaseAuth takes no
 * inputs and returns FirebaseAuth.getInstance().
 */
package africa.roam.horizontal.dagger;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ApplicationModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseAuthFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth(module);
  }

  public static ApplicationModule_ProvideFirebaseAuthFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseAuthFactory(module);
  }

  public static FirebaseAuth provideFirebaseAuth(ApplicationModule instance) {
    // Checks the module's result for null; caching for this @Singleton binding is applied by the
    // component, not here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFirebaseAuth());
  }
}
