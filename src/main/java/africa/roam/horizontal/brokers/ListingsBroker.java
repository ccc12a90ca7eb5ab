package africa.roam.horizontal.brokers;

import africa.roam.horizontal.objects.listings.Listing;

import java.util.ArrayList;

/**
 * Access to the stored listings of the signed in user.
 */
public interface ListingsBroker {

    ArrayList<Listing> getMyBusinesses();
}
