/*
 * In-memory cache of listing lists keyed by category, backed by a file on disk and by per-category
 * expiry times kept in settings. Construction injects both repositories and starts an AsyncTask
 * that reads the file off the main thread. When that read finishes, entries put in the meantime
 * override the loaded ones, and the optional Listener is told. put records an expiry ten minutes
 * ahead and marks the cache dirty. save writes the whole map in the background when it is dirty,
 * and shouldUpdate compares a stored expiry with the current time.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

public class CacheListings {

    /**
     * Ten minutes: 1000 * 60 * 10 = 600,000 ms.
     */
    private static final Long cacheDurationMs = 1000 * 60 * 10L;

    @Inject
    FileRepository mFileRepository;

    @Inject
    SettingsRepository mSharedPrefs;

    private static CacheListings instance;
    private boolean dirty = false;
    private HashMap<String, ArrayList<Listing>> listingsCache = new HashMap<>();

    public CacheListings(Listener listener) {
        HorizontalApplication.component().inject(this);
        loadFromDisk(listener);
    }

    private void loadFromDisk(Listener listener) {
        new LoadCacheTask(listener).execute();
    }

    /**
     * Always builds a new instance, replaces the shared one and starts another disk load; the
     * no-argument form reuses an existing instance.
     */
    public static CacheListings getInstance(Listener listener) {
        instance = new CacheListings(listener);
        return instance;
    }

    public static CacheListings getInstance() {
        if (instance == null) {
            instance = new CacheListings(null);
        }
        return instance;
    }

    /**
     * Before the disk load completes, only entries put in this session are present. A category
     * that is not in the map returns null.
     */
    public ArrayList<Listing> get(String category) {
        if (listingsCache != null && listingsCache.containsKey(category)) {
            return listingsCache.get(category);
        }
        return null;
    }

    public void put(String category, ArrayList<Listing> listings) {
        final Date now = DateUtils.getCurrent();
        if (listingsCache == null) {
            listingsCache = new HashMap<>();
        }
        listingsCache.put(category, listings);
        // Example: a put at time T stores T + 600,000 ms, and shouldUpdate turns true once the
        // clock passes that value.
        mSharedPrefs.addCacheListingExpiry(category, now.getTime() + cacheDurationMs);
        dirty = true;
    }

    public void save() {
        if (dirty) {
            new SaveCacheTask().execute();
        }
    }

    public boolean shouldUpdate(String cacheKey) {
        final Long expiry = mSharedPrefs.getCacheListingExpiry(cacheKey);
        // A missing or non-positive expiry counts as stale, so a category that was never put
        // always needs an update.
        if (expiry != null && expiry > 0) {
            final Date now = DateUtils.getCurrent();
            return expiry < now.getTime();
        }
        return true;
    }

    private class SaveCacheTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // Writes the whole map with every category, not only the ones changed since the last
            // save.
            mFileRepository.saveCacheListings(listingsCache);
            return null;
        }
    }

    private class LoadCacheTask extends AsyncTask {

        private Listener listener;

        public LoadCacheTask(Listener listener) {
            this.listener = listener;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            HashMap<String, ArrayList<Listing>> loaded = mFileRepository.loadCacheListings();
            // A null result from the repository becomes an empty map, so onPostExecute can always
            // merge into it.
            if (loaded == null) {
                loaded = new HashMap<>();
            }
            return loaded;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onPostExecute(Object o) {
            HashMap<String, ArrayList<Listing>> loaded = (HashMap<String, ArrayList<Listing>>) o;
            if (listingsCache != null) {
                // Adding the current entries on top of the loaded map lets entries put before the
                // load finished win over the older copies from disk.
                loaded.putAll(listingsCache);
            }
            listingsCache = loaded;
            if (listener != null) {
                listener.onCacheLoadComplete();
            }
        }
    }

    public interface Listener {

        void onCacheLoadComplete();
    }
}
