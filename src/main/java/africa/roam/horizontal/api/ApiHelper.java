/*
 * Lazily creates one process-wide holder for the API base URL. It takes the base URL stored in
 * shared preferences when one is set, and a built-in default when it isn't.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.content.Context;
import android.text.TextUtils;

public class ApiHelper {

    private static ApiHelper instance;
    public String mBaseApiUrl;

    private ApiHelper(Context context) {
        SharedPrefsRepository sharedPrefsRepository = new SharedPrefsRepository(context);
        if (TextUtils.isEmpty(sharedPrefsRepository.getBaseUrl())) {
            mBaseApiUrl = "https://api.classifieds.example/";
        } else {
            mBaseApiUrl = sharedPrefsRepository.getBaseUrl();
        }
    }

    public String getBaseApiUrl() {
        return mBaseApiUrl;
    }

    /**
     * Preferences are read only when the instance is first created. A later change to the stored
     * URL is not seen unless mBaseApiUrl is set directly or the process restarts.
     */
    public static ApiHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ApiHelper(context);
        }
        return instance;
    }

}
