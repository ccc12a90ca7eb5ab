/*
 * Defines three fixed notices, each pairing a title and a message string resource. Each is
 * displayed as a modal Material dialog with a single OK button.
 */
package za.co.lorrono.library.appstatus;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public enum AppStatusDialog {

    UPDATE_CANCELLED(R.string.app_status_dialog_title_update_cancelled, R.string.app_status_dialog_message_update_cancelled),
    UPDATE_FAILED(R.string.app_status_dialog_title_update_failed, R.string.app_status_dialog_message_update_failed),
    UPDATE_NOT_AVAILABLE(R.string.app_status_dialog_title_update_not_found, R.string.app_status_dialog_message_update_not_found);

    @StringRes
    private int mTitle;

    @StringRes
    private int mMessage;

    AppStatusDialog(int title, int message) {
        mTitle = title;
        mMessage = message;
    }

    /**
     * Builds and shows the dialog in one step and returns it. Because it is not cancelable, back
     * presses and outside taps do not close it, which leaves the OK button, whose clicks reach
     * onClickListener, as the user's way to dismiss it.
     */
    public AlertDialog show(Activity activity, DialogInterface.OnClickListener onClickListener) {
        return new MaterialAlertDialogBuilder(activity)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setPositiveButton(R.string.app_status_dialog_positive_ok, onClickListener)
                .setCancelable(false)
                .show();
    }
}
