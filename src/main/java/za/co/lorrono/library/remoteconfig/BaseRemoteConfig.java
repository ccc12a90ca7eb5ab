package za.co.lorrono.library.remoteconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.TreeMap;

public abstract class BaseRemoteConfig {

    /**
     * 12 hours is 12 * 60 * 60 = 43200 seconds.
     */
    public static final int DEFAULT_CACHE_SECONDS = 43200; /* 12 hours */

    private FirebaseRemoteConfig remoteConfig;

    /**
     * The constructor calls getDefaults() and isDebug() before subclass field initializers run, so
     * overrides must not depend on subclass instance fields.
     */
    public BaseRemoteConfig() {
        configure();
    }

    private void configure() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Both setters are asynchronous and are not awaited, so a getter called right after
        // construction may not see these defaults yet.
        remoteConfig.setDefaultsAsync(getDefaults());

        if (isDebug()) {
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0L)
                    .build();
            remoteConfig.setConfigSettingsAsync(settings);
        }
    }

    /**
     * @return cache length to fetch remote settings (in seconds)
     */
    protected abstract int getCacheSeconds();

    /**
     * @return is/not debug build
     */
    protected abstract boolean isDebug();

    /**
     * @return default data collection
     */
    protected abstract TreeMap<String, Object> getDefaults();

    /**
     * Activate fetched remote settings.
     *
     * @param listener   callback listener
     * @param activation flag indicating if the listener should be notified when activation completes
     */
    public void activateFetched(final OnUpdateListener listener, final boolean activation) {
        // Activation always runs; the flag only decides whether the listener hears about it.
        Task<Boolean> task = remoteConfig.activate();
        if (activation) {
            // onActivateSuccess fires whenever the activation task completes, including when it
            // fails or returns false because nothing new was fetched.
            task.addOnCompleteListener(new OnActivateCompleteListener(listener));
        }
    }

    /**
     * Build map from RemoteConfigKey' array
     *
     * @param fetchData RemoteConfigKey' array
     * @return TreeMap from RemoteConfigKey' array
     */
    protected TreeMap<String, Object> fromDefaults(RemoteConfigKey... fetchData) {
        TreeMap<String, Object> defaultsValue = new TreeMap<>();

        // An empty array yields an empty map, and a later key overwrites an earlier duplicate.
        for (RemoteConfigKey remoteConfigKey : fetchData) {
            defaultsValue.put(remoteConfigKey.getKey(), remoteConfigKey.getDefaultValue());
        }

        return defaultsValue;
    }

    /**
     * Start updating remote settings without a listener
     *
     * @param context any app context
     */
    public void update(Context context) {
        // Fetched values are still activated on success; only the notification is off.
        update(context, null /*listener*/, false /*activateOnFetch*/);
    }

    /**
     * Start updating remote settings; fetched settings are activated on success.
     *
     * @param context         any app context
     * @param listener        callback listener
     * @param activateOnFetch flag indicating if the listener should be notified when activation completes
     */
    public void update(final Context context, final OnUpdateListener listener, final boolean activateOnFetch) {
        // Without Play Services nothing is fetched, and only a non-null listener is told.
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == CommonStatusCodes.SUCCESS) {
            FetchCallback callback = new FetchCallback(this, listener, activateOnFetch);

            // The interval passed here applies to this fetch, so getCacheSeconds() sets how long a
            // fetched result is reused.
            remoteConfig
                    .fetch(getCacheSeconds())
                    .addOnCompleteListener(callback)
                    .addOnFailureListener(callback)
                    .addOnSuccessListener(callback);
        } else if (listener != null) {
            listener.onPlayServicesFail();
        }
    }

    /**
     * Get fetched/cached Boolean property
     *
     * @param name property unique name
     * @return cached value
     * @see #getDefaults()
     * @see RemoteConfigKey#getKey()
     */
    public boolean getBoolean(final String name) {
        // A key missing from both the fetched values and the defaults gives the Firebase static
        // default: false, "", 0 or 0.0.
        return remoteConfig.getBoolean(name);
    }

    /**
     * Get fetched/cached String property
     *
     * @param name property unique name
     * @return cached value
     * @see #getDefaults()
     * @see RemoteConfigKey#getKey()
     */
    public String getString(final String name) {
        return remoteConfig.getString(name);
    }

    /**
     * Get fetched/cached Long property
     *
     * @param name property unique name
     * @return cached value
     * @see #getDefaults()
     * @see RemoteConfigKey#getKey()
     */
    public long getLong(final String name) {
        return remoteConfig.getLong(name);
    }

    /**
     * Get fetched/cached Double property
     *
     * @param name property unique name
     * @return cached value
     * @see #getDefaults()
     * @see RemoteConfigKey#getKey()
     */
    public double getDouble(final String name) {
        return remoteConfig.getDouble(name);
    }

    public interface OnUpdateListener {
        void onActivateSuccess();

        void onUpdateSuccess(BaseRemoteConfig remoteConfig, boolean activate);

        void onUpdateFailure(final Exception e);

        void onUpdateComplete(BaseRemoteConfig remoteConfig, final Task<Void> task);

        void onPlayServicesFail();
    }

    public class OnActivateCompleteListener implements OnCompleteListener<Boolean> {
        private OnUpdateListener listener;

        OnActivateCompleteListener(OnUpdateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(@NonNull Task<Boolean> task) {
            if (listener != null) {
                listener.onActivateSuccess();
            }
        }
    }

    private class FetchCallback implements OnCompleteListener<Void>,
            OnFailureListener, OnSuccessListener<Void> {
        private BaseRemoteConfig owner;
        private OnUpdateListener listener;
        private boolean activateOnFetch;

        public FetchCallback(BaseRemoteConfig owner, OnUpdateListener listener, boolean activateOnFetch) {
            this.owner = owner;
            this.listener = listener;
            this.activateOnFetch = activateOnFetch;
        }

        @Override
        public void onSuccess(Void aVoid) {
            // Activation is asynchronous, so onUpdateSuccess runs before activation finishes and
            // before any onActivateSuccess.
            owner.activateFetched(listener, activateOnFetch);
            if (listener != null) {
                listener.onUpdateSuccess(owner, activateOnFetch);
            }
        }

        @Override
        public void onComplete(@NonNull Task<Void> task) {
            if (listener != null) {
                listener.onUpdateComplete(owner, task);
            }
        }

        @Override
        public void onFailure(@NonNull Exception exception) {
            exception.printStackTrace();
            if (listener != null) {
                listener.onUpdateFailure(exception);
            }
        }
    }
}
