/*
 * Declares the settings store the app reads and writes: small flags, counters, URLs, chat thread
 * ids and per-key cache expiry times, plus a hook for a change listener of type T.
 * SharedPrefsRepository implements it over Android shared preferences, with T bound to its own
 * Listener.
 */
package africa.roam.horizontal.repositories;

import java.util.HashMap;

/**
 * T is the type accepted by setListener; the implementation in this document passes it straight to
 * the preferences change registration.
 */
public interface SettingsRepository<T> {

    void clear(String key);

    Long getCacheListingExpiry(String key);

    void addCacheListingExpiry(String key, Long value);

    HashMap<Long, Long> getChatThreadIds();

    Long getChatThreadId(long key);

    void setChatThreadIds(HashMap<Long, Long> chatThreadIds);

    void addChatThreadId(long key, long value);

    long getListingPostedId();

    boolean getQuickPostIntroViewed();

    void quickPostIntroViewed();

    String getString(String key);

    String getUserPath();

    String getBaseUrl();

    boolean listingPosted();

    boolean hasLoggedOut();

    boolean shouldUpdateUser();

    boolean shouldLogoutOnResume();

    boolean shouldLogoutOnPasswordChange();

    int getAppRatingCount();

    int getNewMessageCount();

    boolean shouldShowLandingCard(String key);

    int getListingsViews();

    int getListingsPhoneViews();

    boolean shouldShowUnreadMessages();

    int getUnreadMessagesCount();

    int getAppOpenCount();

    int getAppOpenAtListingPost();

    boolean mustShowIntro();

    boolean showAppRating();

    boolean shouldRestartAppRatingsCounter();

    /**
     * Combines the caller's flag with the stored viewed state; in SharedPrefsRepository a false
     * argument always yields false.
     */
    boolean shouldShowUpgradeModal(boolean shouldShow);

    void setAppRatingCount(int count);

    void setHasLoggedOut(boolean hasLoggedOut);

    void saveString(String key, String value);

    void addUserPath(String key, String value);

    void resetUserPath();

    void setNewMessageCount(int count);

    void setUpgradeModalViewed(boolean viewed);

    void setShouldUpdateUser(boolean shouldUpdate);

    void setShouldLogoutOnResume(boolean shouldLogout);

    void setShouldLogoutOnPasswordChange(boolean shouldLogout);

    void setRestartAppRatingsCounter(boolean shouldRestart);

    void shouldShowLandingCard(String key, boolean shouldShow);

    void setAllListingsViews(int listingsViews, int listingsPhoneViews);

    void setShouldShowUnreadMessages(boolean shouldShow);

    void setUnreadMessagesCount(int count);

    void addAppOpen();

    void setShowAppRating(boolean show);

    void introDone();

    void setListener(T listener);

    void removeListener();

    void setListingPosted(boolean listingPosted);

    /**
     * The one-argument overload in SharedPrefsRepository delegates here with -1, which leaves any
     * stored id in place.
     */
    void setListingPosted(boolean listingPosted, long listingPostedId);
}
