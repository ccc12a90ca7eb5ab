/*
 * Dagger members injector for CategoriesLoader's mCategoriesBroker field. injectMembers asks the
 * stored provider for a CategoriesBroker and passes it to the static inject method, which assigns
 * it. Generated code can call that method directly.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.brokers.CategoriesBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CategoriesLoader_MembersInjector implements MembersInjector<CategoriesLoader> {
  private final Provider<CategoriesBroker> categoriesBrokerProvider;

  public CategoriesLoader_MembersInjector(Provider<CategoriesBroker> categoriesBrokerProvider) {
    this.categoriesBrokerProvider = categoriesBrokerProvider;
  }

  public static MembersInjector<CategoriesLoader> create(
      Provider<CategoriesBroker> categoriesBrokerProvider) {
    return new CategoriesLoader_MembersInjector(categoriesBrokerProvider);
  }

  @Override
  public void injectMembers(CategoriesLoader instance) {
    injectMCategoriesBroker(instance, categoriesBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.loaders.CategoriesLoader.mCategoriesBroker")
  public static void injectMCategoriesBroker(
      CategoriesLoader instance, CategoriesBroker mCategoriesBroker) {
    // The field is assigned directly from this class, so it must not be private in
    // CategoriesLoader; the annotation records its full name.
    instance.mCategoriesBroker = mCategoriesBroker;
  }
}
