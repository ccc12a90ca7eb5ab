package za.co.lorrono.library.core.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import za.co.lorrono.library.core.R;

/**
 * This class helps with the repetitive task of checking for one or more permissions, as well as showing a Rationale
 * dialog to the user if the permission was denied earlier. Once the user accepts the rationale dialog, the Class 
 * requests the pending permissions from the system again.
 */
public class PermissionRequest {

    /**
     * Activity used for permission checks, the request itself and the rationale dialog.
     */
    private AppCompatActivity activity;
    private ArrayList<String> permissions;
    /**
     * Permissions still not granted, recomputed at construction and shrunk as results arrive;
     * always a subset of permissions.
     */
    private ArrayList<String> pendingPermissions = new ArrayList<>();
    private int messageResId;
    private int requestCode;


    /**
     * Builds a PermissionRequest object with the default request code
     * 
     * @param activity The current activity
     * @param messageResId A string resource to be used in the rationale dialog to the user
     * @param permissions A variable length list of permissions to request
     */
    public PermissionRequest(AppCompatActivity activity, int messageResId, String... permissions) {
        // All instances built this way share request code 107, so two such requests in one
        // activity cannot be told apart in onRequestPermissionsResult.
        this(activity, 107, messageResId, permissions);
    }

    /**
     * Builds a PermissionRequest object with a specific request code
     * 
     * @param activity The current activity
     * @param requestCode the Request code
     * @param messageResId A string resource to be used in the rationale dialog to the user
     * @param permissions A variable length list of permissions to request
     */
    public PermissionRequest(AppCompatActivity activity, int requestCode, int messageResId, String... permissions) {
        this.activity = activity;
        this.messageResId = messageResId;
        // Empties are dropped before the grant check, so the empty string from
        // getFileWritePermission on newer versions never reaches checkSelfPermission or
        // requestPermissions.
        this.permissions = filterEmpty(permissions);
        this.pendingPermissions = filterUngranted(this.permissions);
        this.requestCode = requestCode;
    }

    public static String getFileReadPermission() {
        // From API 33 image reads need READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }
    public static String getFileWritePermission() {
        // Above API 28 this returns an empty string, which the constructor filters out, so callers
        // can pass it in the varargs unconditionally.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else {
            return "";
        }
    }

    /**
     * Filters a permission array, removing any empty entries
     * 
     * @param permissions a permission array
     * @return a ArrayList of the non-empty permissions
     */
    private ArrayList<String> filterEmpty(String[] permissions) {
        ArrayList<String> nonEmpty = new ArrayList<>();
        for (String permission : permissions) {
            if (!TextUtils.isEmpty(permission)) {
                nonEmpty.add(permission);
            }
        }
        return nonEmpty;
    }

    /**
     * Filters a permission array, removing any permission that is already granted
     * 
     * @param permissions a permission array
     * @return a ArrayList of permissions to be requested
     */
    private ArrayList filterUngranted(ArrayList<String> permissions) {
        ArrayList<String> ungranted = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                ungranted.add(permission);
            }
        }
        return ungranted;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isGranted(String permission) {
        // When a subclass makes needsPermissionsRequest return false, every permission counts as
        // granted and nothing stays pending.
        if (!needsPermissionsRequest()) {
            return true;
        }
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sends the permission request to the Android system.
     * 
     * @return a boolean to indicate of the request results in a system request from the user
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean request() {
        // On false no system dialog is shown, so no result callback follows for this request.
        if (needsPermissionsRequest() && !pendingPermissions.isEmpty()) {
            activity.requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), requestCode);
            return true;
        }

        return false;
    }

    /**
     * Call back from the activity that was performing the permissions request
     * @param code the request code of the request
     * @return true if the call back is for this class otherwise false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {

        // Only the code is matched; the passed arrays are ignored and grant state is re-read from
        // the activity.
        if (code == requestCode) {

            // Remove all pending permissions that were granted
            for (String permission : (ArrayList<String>) pendingPermissions.clone()) {
                if (isGranted(permission)) {
                    pendingPermissions.remove(permission);
                }
            }

            // Show a rationale dialog if any of the pending permissions needs further discussion with the user
            if (needsPermissionsRequest() && !pendingPermissions.isEmpty()) {
                // Only the first pending permission decides whether the rationale appears; if it
                // returns false, nothing further happens and the rest stay pending.
                if (activity.shouldShowRequestPermissionRationale(pendingPermissions.get(0))) {
                    showRationaleDialog();
                }
            }

            // True means the callback was handled, not that everything was granted; use
            // hasAllRequested for that.
            return true;
        }

        return false;
    }

    /**
     * Returns true if all pending permissions has been granted
     * 
     * @return true if completed otherwise false
     */
    public boolean hasAllRequested() {
        return pendingPermissions.isEmpty();
    }

    /**
     * Override point to decide whether permissions have to be requested; always true by default
     * 
     * @return A boolean indicating if permissions require a request or are pre-granted
     */
    public boolean needsPermissionsRequest() {
        return true;
    }

    /**
     * Shows a dialog to the user explaining the need for the permission(s) if needed
     */
    private void showRationaleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(messageResId));
        // OK re-sends the request for what is still pending; Cancel only dismisses and leaves them
        // pending.
        builder.setPositiveButton(activity.getString(R.string.button_ok).toUpperCase(), new RetryClickListener());
        builder.setNegativeButton(activity.getString(R.string.button_cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Called when the user clicks "OK" in the rationale dialog
    private class RetryClickListener implements DialogInterface.OnClickListener {

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onClick(DialogInterface dialog, int which) {
            request();
        }
    }

}
