/*
 * Launch screen that chains startup steps before routing the user. It injects fields, sets the
 * language, resets the analytics debugger and runs the app status check. When the check proceeds,
 * a remote config update runs, and its listener loads ConfigPrefs. Once the config loads,
 * locations and optional chat threads are fetched, an app open is counted, CacheListings is
 * obtained and the density bucket is stored. After the cache loads, a Play Services check calls
 * onSuccess. That fetches categories and maybe the user, updates remote config again and opens the
 * intro or main screen, or resolves a deeplink through ConfigPrefs or the API. Status or config
 * failures show an error dialog that finishes the activity.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsDebugger;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.CategoriesGetResponse;
import africa.roam.horizontal.api.response.ChatGetThreadsResponse;
import africa.roam.horizontal.api.response.LocationsGetResponse;
import africa.roam.horizontal.api.response.UserGetResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.uri.IndexingUri;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.utils.AppStatusUtils;
import africa.roam.horizontal.utils.CacheListings;
import africa.roam.horizontal.utils.DeeplinkUtils;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.LanguageUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import javax.inject.Inject;

import za.co.lorrono.library.core.util.PlayServicesUtils;
import za.co.lorrono.library.remoteconfig.BaseRemoteConfig;

public class SplashActivity extends BaseActivity implements PlayServicesUtils.OnSuccessListener,
        CacheListings.Listener, ConfigPrefs.LoadListener {


    @Inject
    SettingsRepository mSharedPrefs;

    /**
     * Used for both the first update with a listener and the later plain update in onSuccess.
     */
    @Inject
    RemoteConfig mRemoteConfig;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setupAppStatus, whose proceed callback uses mRemoteConfig.
        HorizontalApplication.component().inject(this);
        LanguageUtils.setLanguage(this);
        AnalyticsDebugger.init().reset();
        setupAppStatus();
    }

    /**
     * Checks if the current app version is supported
     */
    private void setupAppStatus() {
        // On error a dialog is shown and the activity finishes when it is dismissed. Proceeding
        // starts the remote config update.
        AppStatusUtils.setup(this)
                .error(this::onAppStatusError)
                .proceed(SplashActivity.this::onAppStatusProceed)
                .check();
    }

    @Override
    public void onSuccess() {
        Api.with(getBaseContext())
                .categories()
                .into(new CategoriesGetResponse(getBaseContext()))
                .get();
        // The user profile is refreshed only for a logged-in user when settingsBroker asks for it.
        if (userBroker.isLoggedIn() && settingsBroker.shouldUpdateUser()) {
            Api.with(getBaseContext())
                    .user()
                    .into(new UserGetResponse(this, false, userBroker))
                    .get();
        }

        // Update remote config on each launch, then handle a deeplink or a normal start.
            mRemoteConfig.update(this);
            // No data string means a normal start. finish removes the splash screen from the back
            // stack.
            if (getIntent().getDataString() == null) {
                openNextScreen();
                finish();
            } else {
                handleDeeplink(getIntent());
            }
    }

    private void onAppStatusError(Exception e) {
        // The exception is not inspected. FinishActivityListener closes the activity when the
        // dialog is dismissed.
        DialogUtil.error(this, R.string.error_generic, new DialogUtil.FinishActivityListener(this)).show();
    }

    private void onAppStatusProceed() {
        // RemoteConfigUpdateListener drives the rest of startup by calling loadConfigPrefs.
        mRemoteConfig.update(this, new RemoteConfigUpdateListener(), true);
    }

    private void loadConfigPrefs() {
        ConfigPrefs.load(getBaseContext(), this);
    }

    @Override
    public void onCacheLoadComplete() {
        // Passing this as the listener makes a successful check call onSuccess.
        PlayServicesUtils.checkPlayServices(this, this);
    }

    /**
     * Callback for when config prefs fail
     */
    @Override
    public void onConfigFailed() {
        DialogUtil.error(this, R.string.error_generic, new DialogUtil.FinishActivityListener(this)).show();
    }

    /**
     * Callback for when config prefs load
     */
    @Override
    public void onConfigLoaded() {
        loadStartupData();
    }

    private void loadStartupData() {
        Api.with(getBaseContext())
                .locations()
                .into(new LocationsGetResponse(getBaseContext()))
                .get();

        // Chat threads are requested only for a logged-in user.
        if (userBroker.isLoggedIn()) {
            Api.with(getBaseContext())
                    .chat("threads")
                    .verboseResponse()
                    .into(new ChatGetThreadsResponse(getBaseContext()))
                    .get();
        }

        mSharedPrefs.addAppOpen();
        // This step continues the chain: onCacheLoadComplete then runs the Play Services check.
        CacheListings.getInstance(this);

        setDeviceDpi();
    }

    /**
     * Extract deeplink info from incoming intent
     */
    private void handleDeeplink(Intent intent) {
        String action = intent.getAction();
        String data = intent.getDataString();
        // Only a VIEW intent with data is treated as a deeplink. Anything else takes the normal
        // start.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            HorizontalApplication.sEntryType = "deeplink";
            Intent deepLinkIntent = null;

            try {
                // Decodes percent-escapes before parsing, so "%2F" becomes "/" and "+" becomes a
                // space.
                data = URLDecoder.decode(data, "UTF-8");
                URL url = new URL(data);
                // Only the URL path is matched. The host and the query do not affect the chosen
                // screen.
                deepLinkIntent = ConfigPrefs.getInstance(this).getIntentFromPath(url.getPath(), this);
            } catch (UnsupportedEncodingException e) {
                // On either exception deepLinkIntent stays null, so the code falls through to the
                // API lookup with the data string.
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (MalformedURLException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            if (deepLinkIntent != null) {
                // Open activity
                startActivity(deepLinkIntent);
                finish();
            } else {
                // Request more data from the API
                Api.with(getBaseContext())
                        .uri(data)
                        .into(new DeeplinkApiResponse(getBaseContext()))
                        .get();
            }
        } else {
            openNextScreen();
            finish();
        }
    }

    /**
     * Matches the device's density to a category so that the user will be served with the correct image
     * density.
     */
    private void setDeviceDpi() {
        // Listed density values are mapped directly. For example, 213 gives "hdpi" and 420 gives
        // "xxhdpi". Any unlisted value, such as 440, maps to the nearest bucket at or above it.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case 120:
                HorizontalApplication.sDeviceDpi = "ldpi";
                break;
            case 160:
                HorizontalApplication.sDeviceDpi = "mdpi";
                break;
            case 213:
            case 240:
                HorizontalApplication.sDeviceDpi = "hdpi";
                break;
            case 280:
            case 320:
                HorizontalApplication.sDeviceDpi = "xhdpi";
                break;
            case 360:
            case 400:
            case 420:
            case 480:
                HorizontalApplication.sDeviceDpi = "xxhdpi";
                break;
            case 560:
            case 640:
                HorizontalApplication.sDeviceDpi = "xxxhdpi";
                break;
            default:
                // The thresholds are strict, so a listed value is needed for exact matches. For
                // example, 300 is above 240 but not above 320, so it gives "xhdpi", and 100 gives
                // "ldpi".
                int dpi = getResources().getDisplayMetrics().densityDpi;
                if (dpi > DisplayMetrics.DENSITY_XXHIGH) {
                    HorizontalApplication.sDeviceDpi = "xxxhdpi";
                } else if (dpi > DisplayMetrics.DENSITY_XHIGH) {
                    HorizontalApplication.sDeviceDpi = "xxhdpi";
                } else if (dpi > DisplayMetrics.DENSITY_HIGH) {
                    HorizontalApplication.sDeviceDpi = "xhdpi";
                } else if (dpi > DisplayMetrics.DENSITY_MEDIUM) {
                    HorizontalApplication.sDeviceDpi = "hdpi";
                } else if (dpi > DisplayMetrics.DENSITY_LOW) {
                    HorizontalApplication.sDeviceDpi = "mdpi";
                } else {
                    HorizontalApplication.sDeviceDpi = "ldpi";
                }
                break;
        }
    }

    private void openWebview(String endpoint) {
        Intent intent = new Intent(this, WebviewActivity.class);
        // The endpoint is passed to WebviewActivity under the "APP_INDEX_URI_URL" extra.
        intent.putExtra("APP_INDEX_URI_URL", endpoint);
        startActivity(intent);
    }

    private void openNextScreen() {
        // Overwrites any "deeplink" entry type, since callers reach this only when no deeplink is
        // handled.
        HorizontalApplication.sEntryType = "normal";
        if (settingsBroker.mustShowIntro()) {
            startActivity(new Intent(this, IntroActivity.class));
        } else {
            startActivity(MainActivity.getIntent(getBaseContext()));
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    /**
     * Callback to handle remote config update
     */
    private class RemoteConfigUpdateListener implements BaseRemoteConfig.OnUpdateListener {
        @Override
        public void onUpdateFailure(Exception exception) {
            loadConfigPrefs();
        }

        @Override
        public void onUpdateComplete(BaseRemoteConfig remoteConfig, Task<Void> task) {}

        @Override
        public void onUpdateSuccess(BaseRemoteConfig remoteConfig, boolean updated) {
            // Continue if no update. Activate callback otherwise.
            if (!updated) {
                loadConfigPrefs();
            }
        }

        @Override
        public void onActivateSuccess() {
            loadConfigPrefs();
        }

        @Override
        public void onPlayServicesFail() {
            loadConfigPrefs();
        }
    }

    /**
     * Callback for getting deeplink info from a URI
     */
    private class DeeplinkApiResponse extends ApiResponse {

        public DeeplinkApiResponse(Context context) {
            super(context);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // The screen is chosen from the "uri" object in the response data.
            IndexingUri uri = IndexingUri.fromApi(getDataHelper().getObject("uri"));

            Intent intent = DeeplinkUtils.getIntentFromIndexUriData(SplashActivity.this, uri);
            // If no screen matches the URI data, its endpoint is opened in the webview.
            if (intent != null) {
                SplashActivity.this.startActivity(intent);
            } else {
                // Start webview activity
                openWebview(uri.getEndpoint());
            }

            // The splash finishes in both branches, after the next activity starts.
            SplashActivity.this.finish();
        }
    }
}
