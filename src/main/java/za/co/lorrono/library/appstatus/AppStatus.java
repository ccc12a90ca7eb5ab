package za.co.lorrono.library.appstatus;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;

import java.io.InvalidObjectException;

import za.co.lorrono.library.appstatus.activity.AppStatusActivity;
import za.co.lorrono.library.appstatus.exceptions.AppStatusException;
import za.co.lorrono.library.appstatus.interfaces.BlockedListener;
import za.co.lorrono.library.appstatus.interfaces.CompleteListener;
import za.co.lorrono.library.appstatus.interfaces.ErrorListener;
import za.co.lorrono.library.appstatus.interfaces.ProceedListener;
import za.co.lorrono.library.appstatus.interfaces.StartListener;

/**
 * Evaluates a status JSON, either supplied or downloaded, and then either calls the proceed
 * listener or launches AppStatusActivity for the winning status.
 */
public class AppStatus {

    private AppCompatActivity activity;
    private SharedPrefs preferences;
    private BlockedListener blockedListener;
    private CompleteListener completeListener;
    private ErrorListener errorListener;
    private ProceedListener proceedListener;
    private StartListener startListener;
    private JsonObject result;
    private String endpoint;
    private int appVersionCode;
    private boolean forceReminder = false;
    private ActivityResultLauncher<Intent> activityLauncher;

    private AppStatus(AppCompatActivity activity, int versionCode) {
        this.activity = activity;
        this.appVersionCode = versionCode;
        this.preferences = new SharedPrefs(activity.getBaseContext(), versionCode);
        // The launcher is registered in the constructor, so with() has to run before the activity
        // is started. AndroidX rejects later registration.
        registerLauncher();
    }

    /**
     * The response must contain an "app_version" object, otherwise the chained lookups fail.
     * min_supported is checked before current_live. For example, an app at 40 with minimum 42 gets
     * UPDATE_REQUIRED; with minimum 38 and live 45 it gets UPDATE_OPTIONAL.
     */
    private Status checkAppVersion(JsonObject response, Status status) {
        Status minSupported = Status.fromApi(response
                .getAsJsonObject("app_version")
                .getAsJsonObject("min_supported"), StatusEnum.UPDATE_REQUIRED
        );
        Status currentLive = Status.fromApi(response
                .getAsJsonObject("app_version")
                .getAsJsonObject("current_live"), StatusEnum.UPDATE_OPTIONAL
        );

        if (status == null || !status.isEnabled()) {
            if (minSupported != null && appVersionCode < minSupported.getVersionCode()) {
                minSupported.setEnabled(true);
                status = minSupported;
            } else if (currentLive != null && appVersionCode < currentLive.getVersionCode()) {
                currentLive.setEnabled(true);
                // Records that an optional update exists; the preference is consulted later by
                // handleStatus and the reminder.
                preferences.hasOptionalUpdate(true);
                status = currentLive;
            }
        }

        return status;
    }

    private Status checkMaintenance(JsonObject response, Status status) {
        Status maintenance = Status.fromApi(response.getAsJsonObject("maintenance"), StatusEnum.MAINTENANCE);

        // Maintenance applies only when the API flags it enabled and no enabled status exists yet.
        if ((status == null || !status.isEnabled()) && maintenance != null && maintenance.isEnabled()) {
            status = maintenance;
        }

        return status;
    }

    private Status checkNotMaintained(JsonObject response, Status status) {
        Status notMaintained = Status.fromApi(response.getAsJsonObject("not_maintained"), StatusEnum.NOT_MAINTAINED);

        if ((status == null || !status.isEnabled()) && notMaintained != null && notMaintained.isEnabled()) {
            status = resolveStatusByDate(notMaintained, StatusEnum.NOT_MAINTAINED, StatusEnum.NOT_MAINTAINED_SOON);
        }

        return status;
    }

    private Status checkOsVersion(JsonObject response, Status status) {
        Status osVersion = Status.fromApi(response.getAsJsonObject("os_version_min_support"), StatusEnum.NOT_SUPPORTED);

        // The OS entry's version code is compared against the device SDK level. For example, SDK
        // 28 against 29 marks the device unsupported.
        if ((status == null || !status.isEnabled()) && osVersion != null && Build.VERSION.SDK_INT < osVersion.getVersionCode()) {
            osVersion.setEnabled(true);
            status = resolveStatusByDate(osVersion, StatusEnum.NOT_SUPPORTED, StatusEnum.NOT_SUPPORTED_SOON);
        }

        return status;
    }

    private void notifyComplete() {
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    private void notifyError(Exception e) {
        if (errorListener != null) {
            errorListener.onError(e);
        }
    }

    private void handleResponse(JsonObject json) {
        Status status = null;
        // The order sets priority: the first check that yields an enabled status wins, and later
        // checks only fill in when none is enabled. Reordering changes which screen the user sees.
        status = checkNotMaintained(json, status);
        status = checkOsVersion(json, status);
        status = checkMaintenance(json, status);
        status = checkAppVersion(json, status);

        handleStatus(status);
    }

    private Status resolveStatusByDate(Status status, StatusEnum defaultStatus, StatusEnum futureStatus) {
        // The date must be non-null. A future date selects the "soon" variant; a date now or
        // already past selects the default.
        if (System.currentTimeMillis() < status.getDate().getTime()) {
            status.setStatus(futureStatus);
        } else {
            status.setStatus(defaultStatus);
        }
        return status;
    }

    private void onResult(Exception e, final JsonObject result) {
        // Completion is signalled before either the error or the evaluation, so it means "response
        // finished" whatever the outcome.
        notifyComplete();
        if (e != null) {
            notifyError(e);

        } else {
            handleResponse(result.getAsJsonObject());
        }
    }

    private void onRemindLater(@SuppressWarnings("unused") View v) {
        // Stores the blocker preference and reruns the whole check, so handleStatus re-evaluates
        // the optional update with it.
        preferences.setShouldShowOptionalUpdateBlocker();
        check();
    }

    private void showOptionalReminder(View container, int installStatus) {
        // The reminder appears only for an install status of 0 and when the preferences allow it.
        // forceReminder is passed through to that decision.
        if (installStatus == 0 && preferences.shouldShowOptionalUpdate(forceReminder)) {
            Snackbar snackbar = Snackbar.make(
                    container, R.string.app_status_optional_reminder_message,
                    BaseTransientBottomBar.LENGTH_INDEFINITE
            );
            snackbar.setAction(R.string.app_status_optional_reminder_action, this::onRemindLater);
            snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    // Any dismissal, including tapping the action, records the show date.
                    preferences.setOptionalUpdateShowDate();
                }
            });
            snackbar.show();
        }
    }

    private void onActivityResult(ActivityResult result) {
        // Code 100 proceeds. Code 102 carries an AppStatusException under "error". Any other code,
        // including a cancelled activity, finishes the host activity.
        switch (result.getResultCode()) {
            case 100:
                if (proceedListener != null) {
                    proceedListener.proceed();
                }
                break;
            case 102: {
                // Missing data or a missing extra makes the next line throw NullPointerException.
                AppStatusException ex = (AppStatusException) result.getData().getSerializableExtra("error");
                switch (ex.getStatusEnum()) {
                    // An optional update reported as an error still lets the app proceed.
                    case UPDATE_OPTIONAL:
                        if (proceedListener != null) {
                            proceedListener.proceed();
                        }
                        break;
                    default:
                        notifyError(ex);
                        break;
                }
                break;
            }
            default:
                if (activity != null) {
                    activity.finish();
                }
        }
    }

    /**
     * Starts the check process, it will call the StartListener, download the data from the endpoint or use the downloaded
     * JsonObject result and evaluate the data. The CompleteListener is called once the data is available or when no
     * source was given; download errors and a missing source are reported to the ErrorListener
     */
    public void check() {
        if (startListener != null) {
            startListener.onStart();
        }

        // A supplied result takes precedence over the endpoint and is evaluated synchronously.
        if (result != null) {
            notifyComplete();
            handleResponse(result);
        } else if (!TextUtils.isEmpty(endpoint)) {
            Ion.with(activity.getBaseContext())
                    .load(endpoint)
                    .asJsonObject()
                    .setCallback((e, result) -> onResult(e, result));

        } else {
            notifyComplete();
            notifyError(new InvalidObjectException("You need to specify an endpoint, or a json object result"));
        }
    }

    /**
     * Handle a status received manually or from the endpoint response. It will take care of calling the
     * proceedListener or launching the AppStatusActivity depending on the received status
     *
     * @param status Status object containing all the information about this status
     */
    public void handleStatus(Status status) {
        // No status means nothing to act on, so the app proceeds.
        boolean proceed = status == null;
        boolean block = false;

        // a status reported as blocked by the BlockedListener neither proceeds nor launches the activity
        if (status != null) {
            if (blockedListener == null || !blockedListener.blocked(status.getStatus())) {
                // An optional update proceeds unless the preferences ask for the blocker screen;
                // every other status launches the activity.
                if (status.getStatus() == StatusEnum.UPDATE_OPTIONAL && !preferences.shouldShowOptionalUpdateBlocker()) {
                    proceed = true;
                } else {
                    block = true;
                }
            }
        }

        if (proceed) {
            if (proceedListener != null) {
                proceedListener.proceed();
            }
        } else if (block) {
            startActivity(activity, status, activityLauncher);
        }
    }

    private void registerLauncher() {
        activityLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResult
        );
    }

    /**
     * Launches the AppStatusActivity for the given status through the given launcher
     *
     * @param status status received from the endpoint or manually
     */
    public static void startActivity(AppCompatActivity activity, Status status, ActivityResultLauncher<Intent> launcher) {
        // Static so callers holding their own launcher can show the status screen without an
        // AppStatus instance.
        launcher.launch(AppStatusActivity.getIntent(activity.getBaseContext(), status));
    }

    /**
     * Creates a new instance of the AppStatus
     *
     * @param activity   activity requesting the AppStatus
     * @param appVersion current version for the app, usually taken from BuildConfig.VERSION_CODE
     * @return a new AppStatus instance
     */
    public static AppStatus with(AppCompatActivity activity, int appVersion) {
        return new AppStatus(activity, appVersion);
    }

    /**
     * Method to override and customise what conditions should block the start of the app on the AppCompatActivity
     *
     * @param blockedListener implementation of the method blocked
     * @return current instance of the AppStatus
     */
    public AppStatus blocked(BlockedListener blockedListener) {
        this.blockedListener = blockedListener;
        return this;
    }

    /**
     * Method to override and run custom implementations when the process completes
     *
     * @param completeListener implementation of the method onComplete
     * @return current instance of the AppStatus
     */
    public AppStatus complete(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    /**
     * Endpoint to retrieve all the status from
     *
     * @param endpoint url to download the json object from
     * @return current instance of the AppStatus
     */
    public AppStatus endpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    /**
     * Method to override and run custom implementation when an error occurs while processing
     *
     * @param errorListener implementation of the method onError
     * @return current instance of the AppStatus
     */
    public AppStatus error(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * If set it will display the optional reminder even if the time gap between them hasn't passed yet
     * @param force boolean value should force reminder or not
     * @return current instance of the AppStatus
     */
    public AppStatus forceOptionalReminder(boolean force) {
        this.forceReminder = force;
        return this;
    }

    /**
     * Method to override an run custom implementation when the app may proceed: there is no status to act on,
     * the value is UPDATE_OPTIONAL and the optional update blocker should not be shown, or the AppStatusActivity
     * returned allowing to proceed.
     *
     * @param proceedListener implementation of the method proceed
     * @return current instance of the AppStatus
     */
    public AppStatus proceed(ProceedListener proceedListener) {
        this.proceedListener = proceedListener;
        return this;
    }

    /**
     * Downloaded JsonObject, this can be used if you already have the object and you chose to download the data by
     * yourself
     *
     * @param jsonObject object downloaded from the server
     * @return current instance of the AppStatus
     */
    public AppStatus result(JsonObject jsonObject) {
        this.result = jsonObject;
        return this;
    }

    /**
     * Resumes the in-app update through InAppUpdate and shows the optional update reminder when appropriate
     *
     * @param container View used to show a snackbar
     * @return InAppUpdateListener for updating the state
     */
    public InAppUpdateListener resume(View container) {
        // The reminder callback runs with the install status InAppUpdate reports.
        return InAppUpdate.resume(container, installStatus -> showOptionalReminder(container, installStatus));
    }

    /**
     * Method to override an run custom implementation when the process has started
     *
     * @param progressListener implementation of the method onStart
     * @return current instance of the AppStatus
     */
    public AppStatus start(StartListener progressListener) {
        this.startListener = progressListener;
        return this;
    }

}
