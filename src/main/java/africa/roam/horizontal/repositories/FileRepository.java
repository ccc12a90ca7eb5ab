package africa.roam.horizontal.repositories;

import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.User;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Store for app data kept in files. Readers return null when nothing is stored.
 */
public interface FileRepository {

    Alert getAlert(long alertId);

    void deleteAlerts();

    void deleteCategories();

    void deleteUser();

    ArrayList<Alert> getAlerts();

    ArrayList<Category> getCategories();

    ArrayList<Listing> getMyBusinesses();

    ArrayList<Listing> getMyListings();

    User getUser();

    HashMap<String, ArrayList<Listing>> loadCacheListings();

    void saveAlerts(ArrayList<Alert> alerts);

    void saveCacheListings(HashMap<String, ArrayList<Listing>> listings);

    void saveCategories(ArrayList<Category> categories);

    void saveMyBusinesses(ArrayList<Listing> businesses);

    void saveMyListings(ArrayList<Listing> listings);

    void saveUser(User user);
}
