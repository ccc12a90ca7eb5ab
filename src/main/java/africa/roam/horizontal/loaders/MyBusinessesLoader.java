/*
 * Returns the user's businesses as stored by ListingsBroker as this loader's result. The broker is
 * injected in the constructor, so it is ready before load is called.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.ListingsBroker;
import africa.roam.horizontal.objects.listings.Listing;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Inject;

// Loads the stored businesses of the user, null when none are stored
public class MyBusinessesLoader extends BaseAsyncLoader<ArrayList<Listing>> {
    @Inject
    ListingsBroker mListingsBroker;

    public MyBusinessesLoader(Context context) {
        super(context);
        // Fills mListingsBroker; load would hit a null field without it.
        HorizontalApplication.component().inject(this);
    }

    @Override
    public ArrayList<Listing> load() {
        return mListingsBroker.getMyBusinesses();
    }
}
