/*
 * Implements the listings broker by passing getMyBusinesses straight to the FileRepository given
 * at construction.
 */
package africa.roam.horizontal.brokers.horizontal;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.FileRepository;

import java.util.ArrayList;

/**
 * Reads the user's listings from the file repository.
 */
public class ListingsBroker implements africa.roam.horizontal.brokers.ListingsBroker {

    private FileRepository fileRepository;

    public ListingsBroker(FileRepository fileRepository) {
        this.fileRepository = fileRepository;
    }

    @Override
    public ArrayList<Listing> getMyBusinesses() {
        return fileRepository.getMyBusinesses();
    }
}
