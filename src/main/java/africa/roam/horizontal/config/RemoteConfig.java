/*
 * Defines the typed remote settings the app reads, on top of BaseRemoteConfig: paging size, image
 * and logo limits, the alert maximum, and the text, link and button for a disabled-app message.
 * Subclasses supply the defaults and the accessor bodies. This class fixes a 12-hour cache, turns
 * debug off and, when constructed, has the application component fill mPrefs.
 */
package africa.roam.horizontal.config;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import javax.inject.Inject;

import za.co.lorrono.library.remoteconfig.BaseRemoteConfig;

/**
 * Remote app config
 */

public abstract class RemoteConfig extends BaseRemoteConfig {
    @Override
    protected int getCacheSeconds() {
        return (60 * 60) * 12; // 12 hours
    }

    @Override
    protected boolean isDebug() {
        return false;
    }

    public abstract int getPagingIndex();
    public abstract int getBusinessLogoLimit();
    public abstract int getListingImageLimit();
    public abstract int getAlertCountMax();
    public abstract int getBusinessMinLogo();
    public abstract int getListingMinImages();

    // If app is disabled, display message
    public abstract boolean getIsAppDisabled();
    public abstract String getDisabledAppText();
    public abstract String getDisabledAppLink();
    public abstract String getDisabledAppButtonText();

    @Override
    public abstract String toString();
    @Override
    public long getLong(String key) {
        return super.getLong(key);
    }


    @Inject SharedPrefsRepository mPrefs;
    public RemoteConfig() {
        // This runs for every subclass too, so HorizontalApplication.component() must already
        // return a built component before any config is created.
        HorizontalApplication.component().inject(this);
    }
}
