/*
 * Dagger factory for FirebaseDatabase, with no dependencies beyond the module.
 */
package africa.roam.horizontal.dagger;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ApplicationModule_ProvideFirebaseDatabaseFactory implements Factory<FirebaseDatabase> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseDatabaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    // The binding is unscoped, so the component can reach this on every injection, and each call
    // goes back to FirebaseDatabase.getInstance() through the module.
    return provideFirebaseDatabase(module);
  }

  public static ApplicationModule_ProvideFirebaseDatabaseFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseDatabaseFactory(module);
  }

  public static FirebaseDatabase provideFirebaseDatabase(ApplicationModule instance) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFirebaseDatabase());
  }
}
