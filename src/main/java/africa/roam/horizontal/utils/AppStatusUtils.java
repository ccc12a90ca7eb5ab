/*
 * Builds an app-status JSON document in code and configures an AppStatus client for an activity.
 * getStatusJson nests four sections. The maintenance and not_maintained sections are both
 * disabled, with timestamps 100,000,000 ms after and before now. There is a minimum OS version,
 * plus app_version, which holds min_supported and current_live entries with the same version code
 * and name. setup takes its endpoint from SharedPrefsRepository.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import za.co.lorrono.library.appstatus.AppStatus;

public class AppStatusUtils {

    private AppStatusUtils() {
        // to prevent instantiation
    }

    public static JsonObject getStatusJson() {
        final JsonObject statusObject = new JsonObject();
        final JsonObject immediateObject = new JsonObject();
        final JsonObject scheduledObject = new JsonObject();
        final JsonObject osObject = new JsonObject();
        final JsonObject recommendedObject = new JsonObject();
        final JsonObject minSupportedObject = new JsonObject();
        final JsonObject currentLiveObject = new JsonObject();

        immediateObject.addProperty("enabled", false);
        immediateObject.addProperty("timestamp", System.currentTimeMillis() + 100000000);

        scheduledObject.addProperty("enabled", false);
        scheduledObject.addProperty("timestamp", System.currentTimeMillis() - 100000000);
        scheduledObject.addProperty("link", "www.google.com");

        minSupportedObject.addProperty("version_code", 24);
        minSupportedObject.addProperty("version_name", "1.0.5");

        currentLiveObject.addProperty("version_code", 24);
        currentLiveObject.addProperty("version_name", "1.0.5");

        recommendedObject.add("min_supported", new Gson().toJsonTree(minSupportedObject));
        recommendedObject.add("current_live", new Gson().toJsonTree(currentLiveObject));

        // SDK_INT - 1 keeps the stated minimum one API level below the running device, e.g. 33 on
        // a level-34 device.
        osObject.addProperty("version_code", Build.VERSION.SDK_INT - 1);
        osObject.addProperty("version_name", "1.0.5");
        osObject.addProperty("timestamp", System.currentTimeMillis());
        osObject.addProperty("link", "www.google.com");

        statusObject.add("maintenance", new Gson().toJsonTree(immediateObject));
        statusObject.add("os_version_min_support", new Gson().toJsonTree(osObject));
        statusObject.add("not_maintained", new Gson().toJsonTree(scheduledObject));
        statusObject.add("app_version", new Gson().toJsonTree(recommendedObject));

        return statusObject;
    }

    public static AppStatus setup(AppCompatActivity activity) {
        AppStatus status = AppStatus.with(activity, 25);
        // getAppStatusUrl receives a fixed address, and whatever it returns is set as the endpoint
        // on the AppStatus handed back to the caller.
        status.endpoint(new SharedPrefsRepository(activity).getAppStatusUrl("https://app-config.example/files/ed/app_status.json"));
        return status;
    }
}
