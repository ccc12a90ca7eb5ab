/*
 * Implements the settings contract by forwarding each call, arguments unchanged, to the
 * SettingsRepository given at construction. It holds no state of its own, so every value read here
 * is whatever the repository last stored.
 */
package africa.roam.horizontal.brokers.horizontal;

import africa.roam.horizontal.repositories.SettingsRepository;

public class SettingsBroker implements africa.roam.horizontal.brokers.SettingsBroker {

    private SettingsRepository settingsRepository;

    public SettingsBroker(SettingsRepository settingsRepository) {
        this.settingsRepository = settingsRepository;
    }

    /**
     * The logged-out flag changes only through setHasLoggedOut; nothing in this broker sets it as
     * a side effect.
     */
    @Override
    public boolean hasLoggedOut() {
        return settingsRepository.hasLoggedOut();
    }

    @Override
    public void setUnreadMessagesCount(int count) {
        settingsRepository.setUnreadMessagesCount(count);
    }

    @Override
    public int getUnreadMessagesCount() {
        return settingsRepository.getUnreadMessagesCount();
    }

    /**
     * The new-message count is stored apart from the unread-messages count, and setting one here
     * leaves the other alone.
     */
    @Override
    public void setNewMessageCount(int count) {
        settingsRepository.setNewMessageCount(count);
    }

    @Override
    public int getNewMessageCount() {
        return settingsRepository.getNewMessageCount();
    }

    @Override
    public boolean shouldUpdateUser() {
        return settingsRepository.shouldUpdateUser();
    }

    /**
     * The update-user and logout flags are plain booleans that this broker never clears itself.
     */
    @Override
    public void setShouldUpdateUser(boolean value) {
        settingsRepository.setShouldUpdateUser(value);
    }

    @Override
    public boolean shouldLogoutOnPasswordChange() {
        return settingsRepository.shouldLogoutOnPasswordChange();
    }

    @Override
    public void setShouldLogoutOnPasswordChange(boolean value) {
        settingsRepository.setShouldLogoutOnPasswordChange(value);
    }

    /**
     * Both counts go to the repository in one call. They come back separately through
     * getListingsViewsCount and getListingsPhoneViewsCount.
     */
    @Override
    public void setAllListingsViewsCount(int listingsViewsCount, int listingsPhoneViewsCount) {
        settingsRepository.setAllListingsViews(listingsViewsCount, listingsPhoneViewsCount);
    }

    @Override
    public void setShouldLogoutOnResume(boolean value) {
        settingsRepository.setShouldLogoutOnResume(value);
    }

    @Override
    public boolean shouldLogoutOnResume() {
        return settingsRepository.shouldLogoutOnResume();
    }

    @Override
    public int getListingsViewsCount() {
        return settingsRepository.getListingsViews();
    }

    @Override
    public boolean shouldShowUnreadMessages() {
        return settingsRepository.shouldShowUnreadMessages();
    }

    @Override
    public void setShouldShowUnreadMessages(boolean value) {
        settingsRepository.setShouldShowUnreadMessages(value);
    }

    @Override
    public void setHasLoggedOut(boolean value) {
        settingsRepository.setHasLoggedOut(value);
    }

    @Override
    public int getListingsPhoneViewsCount() {
        return settingsRepository.getListingsPhoneViews();
    }


    @Override
    public boolean mustShowIntro() {
        return settingsRepository.mustShowIntro();
    }

    @Override
    public void introDone() {
        settingsRepository.introDone();
    }
}
