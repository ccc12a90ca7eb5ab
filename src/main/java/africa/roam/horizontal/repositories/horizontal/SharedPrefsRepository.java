/*
 * Stores app settings in one private Android SharedPreferences file. Plain flags and counters sit
 * under fixed keys, while small maps and lists (cache expiry times, landing card flags, chat
 * thread ids, a navigation trace, the logged-in device) are kept as JSON strings. Map and list
 * updates read the stored JSON, change one entry in memory and write the whole string back. A
 * caller may register a Listener to hear about key changes and calls removeListener to detach it.
 */
package africa.roam.horizontal.repositories.horizontal;

import africa.roam.horizontal.objects.device.Device;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.utils.GsonUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the repository's listener type to the nested Listener, so setListener can hand it straight
 * to the preferences change registration.
 */
public class SharedPrefsRepository implements SettingsRepository<SharedPrefsRepository.Listener> {
    /**
     * Public key names let other code read or remove the same entries, for example
     * clear(API_BASE_URL).
     */
    public static final String API_BASE_URL = "base_api_url";
    public static final String APP_STATUS_URL = "app_status_url";
    public static final String GOOGLE_APIS_URL = "google_apis_url";
    public static final String SHOW_APP_REVIEW = "show_app_review";
    public static final String SHOW_APP_REVIEW_COUNTER = "show_app_review_counter";
    public static final String SHOW_APP_REVIEW_RESTART_COUNTER = "show_app_review_restart_counter";
    private SharedPreferences prefs;
    private Listener listener;

    public SharedPrefsRepository(Context context) {
        // The file name comes from String.format over two constants, so it is the same on every
        // run; changing either part would start from an empty file.
        prefs = context.getSharedPreferences(String.format("co.%s.sharedPrefs", "expatDakar"), Context.MODE_PRIVATE);
    }

    /**
     * Returns null rather than an empty map when nothing is stored or the JSON fails to parse; a
     * parse failure is only logged. Callers check for null before use.
     */
    private HashMap<String, Long> getCacheListingExpiryMap() {
        Gson gson = new Gson();
        HashMap<String, Long> cacheExpiryMap = null;
        String json = prefs.getString("cache_listing_expiry",null);
        if (!TextUtils.isEmpty(json)){
            try {
                cacheExpiryMap = gson.fromJson(json, cacheListingExpiryType());
            } catch (JsonSyntaxException ex){
                Log.e("SharedPrefs", ex.getMessage(), ex);
            }
        }
        return cacheExpiryMap;
    }

    private Type cacheListingExpiryType() {
        return new TypeToken<HashMap<String, Long>>(){}.getType();
    }

    /**
     * Parses with the raw HashMap class, so JSON true and false come back as Boolean, which
     * matches the unboxing in shouldShowLandingCard. Returns null when the key is unset or empty.
     */
    private HashMap<String, Boolean> getShouldShowLandingCardMap() {
        Gson gson = new Gson();
        HashMap<String, Boolean> cardMap = null;
        String json = prefs.getString("should_show_landing_card",null);
        if (!TextUtils.isEmpty(json)){
            cardMap = gson.fromJson(json, HashMap.class);
        }
        return cardMap;
    }

    /**
     * Unlike the two map readers, falls back to a new empty list, so addUserPath can append
     * without a null check.
     */
    private ArrayList<String> getUserPathList() {
        Gson gson = new Gson();
        String json = getUserPath();
        if (!TextUtils.isEmpty(json)){
            return gson.fromJson(json, ArrayList.class);
        }

        return new ArrayList<>();
    }

    @Override
    public void addAppOpen() {
        // Read, increment, write: a stored 4 becomes 5, and because an unset count reads as 0, the
        // first call stores 1.
        int count = getAppOpenCount();
        count++;
        edit().putInt("app_open_count", count).apply();
    }

    /**
     * Creates the map when none is stored or the stored JSON was unreadable, replaces any earlier
     * expiry for the same key, then rewrites the whole map.
     */
    @Override
    public void addCacheListingExpiry(String key, Long value) {
        Gson gson = new Gson();
        HashMap<String, Long> cacheExpiryMap = getCacheListingExpiryMap();
        if (cacheExpiryMap == null) {
            cacheExpiryMap = new HashMap<>();
        }

        cacheExpiryMap.put(key, value);
        String mapJson = gson.toJson(cacheExpiryMap, cacheListingExpiryType());
        edit().putString("cache_listing_expiry", mapJson).apply();
    }

    /**
     * Adds or replaces one entry in the map read by getChatThreadIds and stores the whole map
     * again through setChatThreadIds.
     */
    @Override
    public void addChatThreadId(long key, long value) {
        HashMap<Long, Long> chatThreadIds = getChatThreadIds();
        chatThreadIds.put(key, value);
        setChatThreadIds(chatThreadIds);
    }

    @Override
    public void addUserPath(String name, String path) {
        ArrayList<String> userPathList = getUserPathList();
        // Each entry joins nanoTime, name and path with " : ", for example "8812 : Search :
        // /listings". nanoTime only orders entries within one run and is not a clock time. The
        // list keeps growing until resetUserPath removes it.
        userPathList.add(System.nanoTime() + " : " + name + " : " + path);
        Gson gson = new Gson();
        String userPathListJson = gson.toJson(userPathList, ArrayList.class);
        edit().putString("debug_user_path", userPathListJson).apply();
    }

    /**
     * Null means no expiry is recorded for this key, whether the map is missing, unreadable or
     * lacks the key.
     */
    @Override
    public Long getCacheListingExpiry(String key) {
        HashMap<String, Long> cacheExpiryMap = getCacheListingExpiryMap();
        Long expiry = null;
        if (cacheExpiryMap != null && cacheExpiryMap.containsKey(key)){
            expiry = cacheExpiryMap.get(key);
        }
        return expiry;
    }

    /**
     * Returns -1 when the key has no stored thread id, so callers test for -1 rather than null.
     */
    @Override
    public Long getChatThreadId(long key) {
        HashMap<Long, Long> chatThreadIds = getChatThreadIds();
        Long threadId = -1L;
        if (chatThreadIds.containsKey(key)){
            threadId = chatThreadIds.get(key);
        }
        return threadId;
    }


    /**
     * False until quickPostIntroViewed has run; no method in this class writes false for this key.
     */
    @Override
    public boolean getQuickPostIntroViewed() {
        boolean viewed = false;
        if (prefs.contains("quick_post_intro_viewed")){
            viewed = prefs.getBoolean("quick_post_intro_viewed", false);
        }
        return viewed;
    }


    @Override
    public void quickPostIntroViewed() {
        edit().putBoolean("quick_post_intro_viewed", true).apply();
    }

    /**
     * Each call opens a fresh editor, so every apply in this class commits one change on its own.
     * apply updates the in-memory values at once and writes to disk in the background.
     */
    private SharedPreferences.Editor edit(){
        return prefs.edit();
    }

    @Override
    public void clear(String key) {
        edit().remove(key).apply();
    }

    @Override
    public int getAppOpenAtListingPost(){
        return prefs.getInt("app_open_count_at_listing_post", 0);
    }

    @Override
    public int getAppOpenCount() {
        return prefs.getInt("app_open_count", 0);
    }

    @Override
    public int getAppRatingCount() {
        // Defaults to 1 rather than 0 when no count is stored.
        return prefs.getInt(SHOW_APP_REVIEW_COUNTER, 1);
    }

    @Override
    public String getBaseUrl() {
        // Null when no base URL has been saved; the two URL getters below instead let the caller
        // supply the fallback.
        return prefs.getString(API_BASE_URL, null);
    }

    public String getAppStatusUrl(String fallback) {
        return prefs.getString(APP_STATUS_URL, fallback);
    }

    public String getGoogleApisUrl(String fallback) {
        return prefs.getString(GOOGLE_APIS_URL, fallback);
    }

    @Override
    public HashMap<Long, Long> getChatThreadIds(){
        // Reads the JSON stored by setChatThreadIds, with a new empty map given to GsonUtils as
        // the fallback.
        return GsonUtils.asLongLongHashMap(getString("chat_thread_ids"), new HashMap<Long, Long>());
    }

    public String getFirebaseToken(){
        return getString("firebase_token");
    }

    @Override
    public long getListingPostedId(){
        // Returns -1 until setListingPosted stores a positive id.
        return prefs.getLong("listing_posted_id", -1);
    }

    @Override
    public int getListingsPhoneViews(){
        return prefs.getInt("listings_phone_views", 0);
    }

    @Override
    public int getListingsViews(){
        return prefs.getInt("listings_views", 0);
    }

    public Device getLoggedInDevice(){
        if (prefs.contains("logged_in_device")) {
            return new Gson().fromJson(prefs.getString("logged_in_device", null), Device.class);
        } else {
            return null;
        }
    }

    @Override
    public int getNewMessageCount(){
        return prefs.getInt("MESSAGE_COUNT", 0);
    }

    @Override
    public String getString(String key){
        return prefs.getString(key, null);
    }

    @Override
    public int getUnreadMessagesCount(){
        return prefs.getInt("unread_messages_count", 0);
    }

    @Override
    public String getUserPath(){
        return prefs.getString("debug_user_path", null);
    }

    @Override
    public boolean hasLoggedOut(){
        return prefs.getBoolean("has_logged_out", false);
    }

    @Override
    public void introDone(){
        edit().putBoolean("SHOW_INTRO", false).apply();
    }

    @Override
    public boolean listingPosted() {
        return prefs.getBoolean("listing_posted", false);
    }

    @Override
    public boolean mustShowIntro(){
        // Defaults to true, so the intro shows until introDone stores false.
        return prefs.getBoolean("SHOW_INTRO", true);
    }

    @Override
    public void removeListener() {
        // Unregisters only the listener held in the field, which setListener overwrites on each
        // call.
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void resetUserPath(){
        edit().remove("debug_user_path").apply();
    }

    public void saveFirebaseToken(String token) {
        saveString("firebase_token", token);
    }

    public void saveLoggedInDevice(Device device){
        if (device != null) {
            Gson gson = new Gson();
            edit().putString("logged_in_device", gson.toJson(device, Device.class)).apply();
        } else {
            // A null device removes any stored device, so getLoggedInDevice returns null
            // afterwards.
            if (prefs.contains("logged_in_device")) {
                edit().remove("logged_in_device").apply();
            }
        }

    }
    
    @Override
    public void saveString(String key, String value){
        edit().putString(key, value).apply();
    }

    @Override
    public void setAllListingsViews(int listingsViews, int listingsPhoneViews) {
        // These are two separate edits, so a reader between them can see the new listing views
        // alongside the old phone views.
        edit().putInt("listings_views", listingsViews).apply();
        edit().putInt("listings_phone_views", listingsPhoneViews).apply();
    }

    @Override
    public void setAppRatingCount(int count) {
        edit().putInt(SHOW_APP_REVIEW_COUNTER, count).apply();
    }

    @Override
    public void setChatThreadIds(HashMap<Long, Long> chatThreadIds) {
        edit().putString("chat_thread_ids", GsonUtils.convert(chatThreadIds)).apply();
    }

    @Override
    public void setHasLoggedOut(boolean hasLoggedOut) {
        edit().putBoolean("has_logged_out", hasLoggedOut).apply();
    }

    @Override
    public void setListener(Listener listener){
        this.listener = listener;
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void setListingPosted(boolean listingPosted){
        // Passing -1 fails the listingId > 0 test, so the stored id is kept.
        setListingPosted(listingPosted, -1);
    }

    @Override
    public void setListingPosted(boolean listingPosted, long listingId){
        edit().putBoolean("listing_posted", listingPosted).apply();
        // Snapshots the open count when a post is recorded. For example, after 7 opens
        // getAppOpenAtListingPost returns 7 until the next post, and clearing the flag keeps the
        // old snapshot.
        if (listingPosted){
            int currentOpenCount = getAppOpenCount();
            edit().putInt("app_open_count_at_listing_post", currentOpenCount).apply();
        }
        // Zero and negative ids are not stored, so an earlier positive id survives.
        if (listingId > 0 ) {
            edit().putLong("listing_posted_id", listingId).apply();
        }
    }

    @Override
    public void setNewMessageCount(int count){
        edit().putInt("MESSAGE_COUNT", count).apply();
    }

    @Override
    public void setRestartAppRatingsCounter(boolean shouldRestart) {
        edit().putBoolean(SHOW_APP_REVIEW_RESTART_COUNTER, shouldRestart).apply();
    }

    @Override
    public void setShouldLogoutOnPasswordChange(boolean shouldLogout) {
        edit().putBoolean("should_logout_after_password_change", shouldLogout).apply();
    }

    @Override
    public void setShouldLogoutOnResume(boolean shouldLogout) {
        edit().putBoolean("should_logout_on_resume", shouldLogout).apply();
    }

    @Override
    public void setShouldShowUnreadMessages(boolean show){
        edit().putBoolean("show_unread_messages", show).apply();
    }

    @Override
    public void setShouldUpdateUser(boolean shouldUpdate) {
        edit().putBoolean("UPDATE_USER", shouldUpdate).apply();
    }

    @Override
    public void setShowAppRating(boolean show) {
        edit().putBoolean(SHOW_APP_REVIEW, show).apply();
    }

    @Override
    public void setUnreadMessagesCount(int count){
        edit().putInt("unread_messages_count", count).apply();
    }

    @Override
    public void setUpgradeModalViewed(boolean viewed) {
        edit().putBoolean("show_upgrade_modal", viewed).apply();
    }

    @Override
    public boolean shouldLogoutOnPasswordChange(){
        return prefs.getBoolean("should_logout_after_password_change", true);
    }

    @Override
    public boolean shouldLogoutOnResume(){
        return prefs.getBoolean("should_logout_on_resume", false);
    }

    @Override
    public boolean shouldRestartAppRatingsCounter() {
        return prefs.getBoolean(SHOW_APP_REVIEW_RESTART_COUNTER, true);
    }

    @Override
    public boolean shouldShowLandingCard(String landing){
        // Cards show by default. For example, with {"home": false} stored, "home" returns false
        // and any other key returns true.
        boolean shouldShow = true;
        HashMap<String, Boolean> landingMap = getShouldShowLandingCardMap();
        if (landingMap != null && landingMap.containsKey(landing)){
            shouldShow = landingMap.get(landing);
        }
        return shouldShow;
    }

    /**
     * Adds or overwrites one card flag, creating the map if none is stored, and rewrites the whole
     * map as JSON.
     */
    @Override
    public void shouldShowLandingCard(String landing, boolean shouldShow){
        Gson gson = new Gson();
        HashMap<String, Boolean> landingMap = getShouldShowLandingCardMap();
        if (landingMap == null){
            landingMap = new HashMap<>();
        }
        landingMap.put(landing, shouldShow);
        String cardMapJson = gson.toJson(landingMap);
        edit().putString("should_show_landing_card", cardMapJson).apply();
    }

    @Override
    public boolean shouldUpdateUser(){
        return prefs.getBoolean("UPDATE_USER", true);
    }

    @Override
    public boolean shouldShowUnreadMessages(){
        return prefs.getBoolean("show_unread_messages", false);
    }

    /**
     * A false argument always gives false. With true, the result stays true until
     * setUpgradeModalViewed stores a value, and from then on it is that stored value, so
     * setUpgradeModalViewed(false) makes later calls return false.
     */
    @Override
    public boolean shouldShowUpgradeModal(boolean upgrade){
        boolean shouldShow = true;
        if (upgrade) {
            if (prefs.contains("show_upgrade_modal")) {
                shouldShow = prefs.getBoolean("show_upgrade_modal", false);
            }
        } else {
            shouldShow = false;
        }
        return shouldShow;
    }

    @Override
    public boolean showAppRating(){
        return prefs.getBoolean(SHOW_APP_REVIEW, true);
    }

    /**
     * Gives the repository a named listener type to bind T to; it adds no methods to the platform
     * callback.
     */
    public interface Listener extends SharedPreferences.OnSharedPreferenceChangeListener {}
}
