/*
 * Persists the app's alerts, categories, user, own listings, own businesses and a keyed listing
 * cache as JSON files, one file per kind. Each getter hands a fixed file name and a Gson type
 * built by a private helper to the app's FileUtils.readJsonObjectFromFile. Each saver passes the
 * same name and type to writeJsonObjectFile, so a read uses the type the matching write used.
 * Nothing is kept in memory, so every call goes to the file.
 */
package africa.roam.horizontal.repositories.horizontal;

import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.User;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import za.co.lorrono.library.core.file.FileUtils;

/**
 * The class has the same simple name as the interface it implements, so the interface has to be
 * written with its full package name.
 */
public class FileRepository implements africa.roam.horizontal.repositories.FileRepository {
    private Context context;

    public FileRepository(Context context) {
        this.context = context;
    }

    /**
     * Resolves the name against the directory from the library FileUtils.getDataDir and deletes
     * the file only if it exists, so deleting a file that was never written does nothing. The
     * result of delete is ignored.
     */
    private void deleteFile(String filename) {
        File file = new File(FileUtils.getDataDir(context), filename);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The anonymous TypeToken subclasses keep the generic element types that erasure would drop,
     * so Gson can build Alert, Category and Listing objects rather than plain maps.
     */
    private Type alertsType() {
        return new TypeToken<ArrayList<Alert>>(){}.getType();
    }

    private Type cacheListingsType() {
        return new TypeToken<HashMap<String, ArrayList<Listing>>>(){}.getType();
    }

    private Type categoriesType() {
        return new TypeToken<ArrayList<Category>>(){}.getType();
    }

    private Type listingsType() {
        return new TypeToken<ArrayList<Listing>>() {}.getType();
    }

    private Type userType() {
        return new TypeToken<User>(){}.getType();
    }

    /**
     * Re-reads alerts.json and scans it in order, returning the first alert whose id matches, or
     * null when none does. The cost grows with the number of stored alerts.
     */
    @Override
    public Alert getAlert(long alertId) {
        for (Alert alert : getAlerts()) {
            if (alert.getId() == alertId) {
                return alert;
            }
        }

        return null;
    }

    @Override
    public void deleteAlerts() {
        deleteFile("alerts.json");
    }

    @Override
    public void deleteCategories() {
        deleteFile("categories.json");
    }

    @Override
    public void deleteUser() {
        deleteFile("user.json");
    }

    @Override
    public ArrayList<Alert> getAlerts() {
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "alerts.json", alertsType(), ArrayList.class);
    }

    @Override
    public ArrayList<Category> getCategories() {
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "categories.json", categoriesType(), ArrayList.class);
    }

    @Override
    public ArrayList<Listing> getMyBusinesses() {
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "my_businesses.json", listingsType(), ArrayList.class);
    }

    @Override
    public ArrayList<Listing> getMyListings() {
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "my_listings.json", listingsType(), ArrayList.class);
    }

    @Override
    public User getUser() {
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "user.json", userType(), User.class);
    }

    @Override
    public HashMap<String, ArrayList<Listing>> loadCacheListings() {
        // The outer map keeps the String keys exactly as saveCacheListings wrote them, each mapped
        // to its own list of listings.
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "cache.json", cacheListingsType(), HashMap.class);
    }

    @Override
    public void saveAlerts(ArrayList<Alert> alerts) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "alerts.json", alerts, alertsType());
    }

    @Override
    public void saveCacheListings(HashMap<String, ArrayList<Listing>> listings) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "cache.json", listings, cacheListingsType());
    }

    @Override
    public void saveCategories(ArrayList<Category> categories) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "categories.json", categories, categoriesType());
    }

    @Override
    public void saveMyBusinesses(ArrayList<Listing> businesses) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "my_businesses.json", businesses, listingsType());
    }

    @Override
    public void saveMyListings(ArrayList<Listing> listings) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "my_listings.json", listings, listingsType());
    }

    @Override
    public void saveUser(User user) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "user.json", user, userType());
    }
}
