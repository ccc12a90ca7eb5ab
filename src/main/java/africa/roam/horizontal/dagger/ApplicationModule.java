/*
 * Binds the app's shared services for the component: the Application itself, analytics (a Google
 * Analytics tracker and a Firebase provider combined in one Analytics), network and file helpers,
 * preference-backed settings, Firebase handles, data brokers and remote config. Abstract types are
 * bound to concrete classes in the horizontal subpackages. Most bindings are @Singleton, so the
 * brokers share one FileRepository and one SettingsRepository.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.brokers.ListingsBroker;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import za.co.lorrono.library.analytics.Analytics;
import za.co.lorrono.library.analytics.providers.FirebaseAnalyticsProvider;
import za.co.lorrono.library.analytics.providers.GoogleAnalyticsProvider;

/**
 * Application wide dependencies
 */
@Module
public class ApplicationModule {
    /**
     * Set once by the constructor and returned by providesApplication. The module has no
     * no-argument constructor, so the component can only be built when given a module instance
     * that carries it.
     */
    Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application providesApplication() {
        return this.application;
    }

    /* Utils Providers */
    @Provides
    @Singleton
    public GoogleAnalyticsProvider provideGoogleAnalyticsProvider(Tracker tracker) {
        return new GoogleAnalyticsProvider(tracker);
    }

    @Provides
    @Singleton
    public FirebaseAnalyticsProvider provideFirebaseAnalyticsProvider(Application application) {
        return new FirebaseAnalyticsProvider(application);
    }

    @Provides
    @Singleton
    public Analytics provideAnalytics(
            GoogleAnalyticsProvider ga,
            FirebaseAnalyticsProvider fb) {
        Analytics.Builder builder = new Analytics.Builder();
        builder.addProvider(fb);
        builder.addProvider(ga);
        Analytics analytics = builder.create();

        analytics.setDevelopmentMode(false);
        analytics.setDebug(true);

        return analytics;
    }

    @Provides
    @Singleton
    public Tracker provideTracker(Application application) {
        // The tracker is built from the settings in R.xml.global_tracker and then adjusted. A
        // sample rate of 100 keeps every hit, automatic activity tracking is off, and
        // advertising-ID collection and uncaught-exception reporting are on.
        Tracker tracker = GoogleAnalytics.getInstance(application).newTracker(R.xml.global_tracker);
        tracker.setSampleRate(100);
        tracker.enableAutoActivityTracking(false);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);

        return tracker;
    }

    @Provides
    @Singleton
    public NetworkUtil provideNetworkUtil(Application application) {
        return new NetworkUtil(application);
    }

    /* Data providers */
    @Provides
    @Singleton
    public SharedPrefsRepository provideSharedPrefsRepository(Application application) {
        return new SharedPrefsRepository(application);
    }
    @Provides
    @Singleton
    public FileRepository provideFileRespository(Application application) {
        // The abstract FileRepository is bound to the horizontal implementation, and every broker
        // below that asks for FileRepository receives this one instance.
        return new africa.roam.horizontal.repositories.horizontal.FileRepository(application);
    }

    @Provides
    @Singleton
    public SettingsRepository provideSettingsRepository(Application application) {
        // Builds a second SharedPrefsRepository, distinct from the one above, so code asking for
        // SettingsRepository and code asking for SharedPrefsRepository hold different objects of
        // the same class.
        return new SharedPrefsRepository(application);
    }

    @Provides
    @Singleton
    public ListingsBroker providesListingsBroker(FileRepository fileRepository) {
        return new africa.roam.horizontal.brokers.horizontal.ListingsBroker(fileRepository);
    }

    @Provides
    @Singleton
    public CategoriesBroker provideCategoriesBroker(FileRepository fileRepository) {
        return new africa.roam.horizontal.brokers.horizontal.CategoriesBroker(fileRepository);
    }

    @Provides
    @Singleton
    public FirebaseAuth provideFirebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    /**
     * Unscoped, so every request calls this method again; the shared object comes from
     * FirebaseDatabase.getInstance() itself.
     */
    @Provides
    public FirebaseDatabase provideFirebaseDatabase() {
        return FirebaseDatabase.getInstance();
    }

    @Provides
    @Singleton
    public UserBroker provideUserBroker(
            Application application,
            FileRepository fileRepository,
            SettingsRepository settingsRepository) {
        // UserBroker depends on the file and settings singletons, so those are created before it
        // on the first request.
        return new africa.roam.horizontal.brokers.horizontal.UserBroker(
                application,
                fileRepository,
                settingsRepository
        );
    }

    @Provides
    @Singleton
    public SettingsBroker provideSettingsDataBroker(SettingsRepository settingsRepository) {
        return new africa.roam.horizontal.brokers.horizontal.SettingsBroker(
                settingsRepository
        );
    }

    /* Produce remote config */
    @Provides
    @Singleton
    public RemoteConfig provideRemoteConfig() {
        // Constructing the config runs the base constructor, which calls
        // HorizontalApplication.component().inject(this). The component must therefore be
        // reachable from HorizontalApplication before RemoteConfig is first requested.
        RemoteConfig config = new africa.roam.horizontal.config.horizontal.RemoteConfig();

        return config;
    }

}
