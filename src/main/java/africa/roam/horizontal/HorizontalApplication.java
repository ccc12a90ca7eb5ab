package africa.roam.horizontal;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;

import java.util.Locale;

import javax.inject.Inject;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.dagger.ApplicationModule;
import africa.roam.horizontal.dagger.DaggerApplicationComponent;
import africa.roam.horizontal.notification.NotificationUtil;
import za.co.lorrono.library.fcm.MessagingService;

/**
 * The Application: builds the dagger component every screen injects from, and sets up what the
 * whole app shares (its language, the signed in user and the notification channels).
 */
public class HorizontalApplication extends Application implements Configuration.Provider {

    public static String sGetLanguage = Locale.getDefault().getLanguage();
    public static String sEntryType;
    public static String sDeviceDpi = "mdpi";
    public static boolean IS_FOREGROUND = false;
    public static boolean IS_OUTDATED = false;
    public static boolean SHOW_OUTDATED_DIALOG = false;

    private static ApplicationComponent sComponent;

    @Inject
    UserBroker mUserBroker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Returns the app the init provider already set up, where the host ran it.
        FirebaseApp.initializeApp(this);
        sComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        sComponent.inject(this);

        // Loads the saved user, so the login state is known before the first screen asks.
        mUserBroker.getUser();

        NotificationUtil.registerChannels(this);
        MessagingService.setup(this, R.string.notification_channel_default_name, R.string.notification_channel_default_description);
    }

    /**
     * WorkManager starts on demand from here where no init provider started it (the upload and
     * stats workers).
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public static ApplicationComponent component() {
        return sComponent;
    }

    public static String getDeviceDpi() {
        return sDeviceDpi;
    }
}
