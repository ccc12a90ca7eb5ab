/*
 * Contract for reading and writing app settings: message counts, listing view and phone-view
 * counts, logout and user-refresh flags, unread-message visibility, and whether the intro must
 * still be shown. The two listing counts are set together in one call but read back separately.
 */
package africa.roam.horizontal.brokers;

public interface SettingsBroker {

    boolean hasLoggedOut();

    void setUnreadMessagesCount(int count);

    int getUnreadMessagesCount();

    void setNewMessageCount(int count);

    int getNewMessageCount();

    boolean shouldUpdateUser();

    void setShouldUpdateUser(boolean value);

    boolean shouldLogoutOnPasswordChange();

    void setShouldLogoutOnPasswordChange(boolean value);

    void setAllListingsViewsCount(int listingsViewsCount, int listingsPhoneViewsCount);

    void setShouldLogoutOnResume(boolean value);

    boolean shouldLogoutOnResume();

    int getListingsViewsCount();

    boolean shouldShowUnreadMessages();

    void setShouldShowUnreadMessages(boolean value);

    void setHasLoggedOut(boolean value);

    int getListingsPhoneViewsCount();


    boolean mustShowIntro();

    void introDone();
}
