/*
 * Keeps the current user in memory on top of the file repository. The first getUser loads and
 * caches it, and saveUser writes to both file and cache and tags analytics with the user id.
 * Logout deletes stored alerts and the user, clears the cache, then posts UserStateChanged.
 */
package africa.roam.horizontal.brokers.horizontal;

import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.objects.user.UserStateChanged;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;

import android.content.Context;
import android.util.Base64;

import org.greenrobot.eventbus.EventBus;

public class UserBroker implements africa.roam.horizontal.brokers.UserBroker {

    private User cachedUser;

    private FileRepository fileRepository;

    private SettingsRepository settingsRepository;

    private Context context;

    /**
     * Leaves both repositories null, so methods that touch them need the three-argument
     * constructor instead.
     */
    public UserBroker() {}

    @Override
    public User getUser() {
        if (cachedUser == null) {
            cachedUser = fileRepository.getUser();
        }

        return cachedUser;
    }

    @Override
    public void logout() {
        fileRepository.deleteAlerts();
        fileRepository.deleteUser();
        AnalyticsBuilder.getExtras().setUserId(null);
        cachedUser = null;
        EventBus.getDefault().post(new UserStateChanged());
    }

    @Override
    public void saveUser(User user) {
        fileRepository.saveUser(user);
        cachedUser = user;
        AnalyticsBuilder.getExtras().setUserId(user.getId());
        if (isLoggedIn()) {
            settingsRepository.shouldShowLandingCard("action_login_register", false);
        }
    }

    @Override
    public String getBasicAuth(String username, String password) {
        // For example, username a and password b encode "a:b" to "Basic YTpi"; NO_WRAP keeps the
        // value on one line.
        String authString = String.format("%s:%s", username, password);
        String authStringEnc = Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);
        return String.format("Basic %s", authStringEnc);
    }

    public UserBroker(Context context, FileRepository fileRepository, SettingsRepository settingsRepository) {
        this.fileRepository = fileRepository;
        this.settingsRepository = settingsRepository;
        this.context = context;
    }

    @Override
    public void updateCredits(Credits credits) {
        User user = getUser();
        user.setCredits(credits);
        saveUser(user);
    }

    @Override
    public boolean isLoggedIn() {
        // Judged from the cache alone: false before any getUser or saveUser call, even when a user
        // is stored on file.
        return cachedUser != null;
    }
}
