/*
 * Dagger members injector for MyBusinessesLoader's mListingsBroker field. injectMembers gets a
 * ListingsBroker from the provider passed to the constructor and assigns it through the static
 * inject method, which other generated code may call directly.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.brokers.ListingsBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyBusinessesLoader_MembersInjector implements MembersInjector<MyBusinessesLoader> {
  /**
   * A provider is held rather than a broker, so a broker is fetched only when injectMembers runs.
   */
  private final Provider<ListingsBroker> listingsBrokerProvider;

  public MyBusinessesLoader_MembersInjector(Provider<ListingsBroker> listingsBrokerProvider) {
    this.listingsBrokerProvider = listingsBrokerProvider;
  }

  public static MembersInjector<MyBusinessesLoader> create(
      Provider<ListingsBroker> listingsBrokerProvider) {
    return new MyBusinessesLoader_MembersInjector(listingsBrokerProvider);
  }

  @Override
  public void injectMembers(MyBusinessesLoader instance) {
    injectMListingsBroker(instance, listingsBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.loaders.MyBusinessesLoader.mListingsBroker")
  public static void injectMListingsBroker(
      MyBusinessesLoader instance, ListingsBroker mListingsBroker) {
    instance.mListingsBroker = mListingsBroker;
  }
}
