/*
 * Builds the app's standard alert, confirm, copy, error, success, upgrade and picker dialogs from
 * an Activity and string resources, plus a reusable progress indicator. Every static factory
 * returns a created but unshown dialog, so callers must call show(). Button behaviour comes from
 * small listener classes: cancelling an alert, success or login-error dialog is routed through
 * CancelClickListener as a positive click on the caller's listener, and the finish, copy, login
 * and upgrade listeners act only for the buttons they check.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsDialog;
import africa.roam.horizontal.ui.activities.LoginActivity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class DialogUtil {

    private DialogUtil() {}

    public static AlertDialog alert(Activity activity, int message, DialogInterface.OnClickListener onAlert) {
        return alert(activity, activity.getString(message), onAlert);
    }

    /**
     * Cancelling by back or an outside touch reaches onAlert as BUTTON_POSITIVE, so the caller
     * sees the same outcome as pressing OK; a null onAlert makes both just dismiss.
     */
    public static AlertDialog alert(Activity activity, String message, DialogInterface.OnClickListener onAlert) {
        Builder builder = new Builder(activity)
            .setCancelable(true)
            .setTitle(R.string.dialog_title_alert)
            .setMessage(message)
            .setPositiveButton(R.string.button_ok, onAlert)
            .setOnCancelListener(new CancelClickListener(onAlert));
        return builder.create();
    }

    /**
     * Yes finishes the activity; No and cancelling only dismiss, since FinishActivityListener acts
     * on the positive button alone.
     */
    public static AlertDialog confirmBack(AppCompatActivity activity, @StringRes int message) {
        return confirm(activity, message, new FinishActivityListener(activity));
    }

    public static AlertDialog confirm(AppCompatActivity activity, @StringRes int message, final DialogInterface.OnClickListener onConfirm) {
        return confirm(activity, activity.getString(message), onConfirm, null);
    }

    public static AlertDialog confirm(AppCompatActivity activity, String message, final DialogInterface.OnClickListener onConfirm) {
        return confirm(activity, message, onConfirm, null);
    }

    /**
     * Yes and No share onConfirm, which must check the which argument (BUTTON_POSITIVE or
     * BUTTON_NEGATIVE) to tell them apart; a null onCancel means cancelling just dismisses without
     * a callback.
     */
    public static AlertDialog confirm(AppCompatActivity activity, String message, final DialogInterface.OnClickListener onConfirm, DialogInterface.OnCancelListener onCancel) {
        Builder builder = new Builder(activity)
            .setCancelable(true)
            .setNegativeButton(R.string.button_no, onConfirm)
            .setTitle(R.string.dialog_title_confirm)
            .setMessage(message)
            .setPositiveButton(R.string.button_yes, onConfirm)
            .setOnCancelListener(onCancel);
        return builder.create();
    }

    public static AlertDialog copy(Activity activity, int message, String valueToCopy) {
        return copy(activity, activity.getString(message), valueToCopy);
    }

    /**
     * OK has no listener and only dismisses; Copy puts valueToCopy on the clipboard and shows a
     * confirmation toast.
     */
    public static AlertDialog copy(Activity activity, String message, String valueToCopy) {
        Builder builder = new Builder(activity)
            .setCancelable(true)
            .setNegativeButton(R.string.button_ok, null)
            .setTitle(R.string.dialog_title_copy)
            .setMessage(message)
            .setPositiveButton(R.string.button_copy, new CopyClickListener(activity, valueToCopy));
        return builder.create();
    }

    /**
     * Opens on today's date from the default Calendar; Calendar.MONTH is zero-based, which is what
     * DatePickerDialog expects, so no adjustment is made.
     */
    public static DatePickerDialog dateDialog(Context context, DatePickerDialog.OnDateSetListener setListener) {
        Calendar calendar = Calendar.getInstance();
        return dateDialog(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), setListener);
    }

    public static DatePickerDialog dateDialog(Context context, int year, int month, int day, DatePickerDialog.OnDateSetListener onSetListener) {
        return new DatePickerDialog(context, onSetListener, year, month, day);
    }

    public static AlertDialog error(Activity activity, @StringRes int message) {
        return error(activity, activity.getString(message), null);
    }

    public static AlertDialog error(Activity activity, int message, DialogInterface.OnClickListener listener) {
        return error(activity, activity.getString(message), listener);
    }

    public static AlertDialog error(Activity activity, String message) {
        return error(activity, message, null);
    }

    /**
     * Unlike alert and success, cancelling calls no listener, so listener runs only when OK is
     * pressed.
     */
    public static AlertDialog error(Activity activity, String message, DialogInterface.OnClickListener listener) {
        Builder builder = new Builder(activity)
            .setCancelable(true)
            .setTitle(R.string.dialog_title_error)
            .setMessage(message)
            .setPositiveButton(R.string.button_ok, listener);
        return builder.create();
    }

    /**
     * A null or empty message falls back to the generic authentication error text. Log in opens
     * the login screen and finishes this activity; OK reaches listener as BUTTON_NEUTRAL, but
     * cancelling reaches it as BUTTON_POSITIVE through CancelClickListener, so listener cannot
     * take positive to mean Log in was pressed.
     */
    public static AlertDialog networkErrorAuth(AppCompatActivity activity, String message, DialogInterface.OnClickListener listener) {
        if (TextUtils.isEmpty(message)) {
            message = activity.getString(R.string.error_network_authentication);
        }

        Builder builder = new Builder(activity)
            .setCancelable(true)
            .setPositiveButton(R.string.button_log_in, new LoginRedirectListener(activity))
            .setNeutralButton(R.string.button_ok, listener)
            .setMessage(message)
            .setOnCancelListener(new CancelClickListener(listener))
            .setTitle(R.string.dialog_title_error);
        return builder.create();
    }

    public static AlertDialog success(Activity activity, int message, DialogInterface.OnClickListener listener) {
        return success(activity, activity.getString(message), listener);
    }

    public static AlertDialog success(Activity activity, String message, DialogInterface.OnClickListener listener) {
        Builder builder = new Builder(activity)
            .setCancelable(true)
            .setTitle(R.string.dialog_title_success)
            .setMessage(message)
            .setPositiveButton(R.string.button_ok, listener)
            .setOnCancelListener(new CancelClickListener(listener));
        return builder.create();
    }

    /**
     * The title is a plain string rather than a resource, and the single neutral OK button has no
     * listener, so it only dismisses.
     */
    public static AlertDialog statementDialog(Activity activity, String title, String message) {
        Builder builder = new Builder(activity)
            .setCancelable(true)
            .setNeutralButton(R.string.button_ok, null)
            .setMessage(message)
            .setTitle(title);
        return builder.create();
    }

    public static TimePickerDialog time(Context context, TimePickerDialog.OnTimeSetListener setListener) {
        Calendar calendar = Calendar.getInstance();
        return time(context, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), setListener);
    }

    /**
     * The final true selects a 24-hour clock, so hours run 0 to 23.
     */
    public static TimePickerDialog time(Context context, int hours, int minutes, TimePickerDialog.OnTimeSetListener setListener) {
        return new TimePickerDialog(context, setListener, hours, minutes, true);
    }

    /**
     * When isForced, a Close app button is added and both buttons close the app's activities via
     * finishAffinity; cancelling stays allowed and only dismisses, even in forced mode.
     * analyticsLabel is handed to the dialog alongside a fixed source string.
     */
    public static AlertDialog upgrade(AppCompatActivity activity, boolean isForced, String analyticsLabel) {
        AnalyticsDialog dialog = new AnalyticsDialog(activity, 0);
        UpgradeListener listener = new UpgradeListener(activity, isForced);
        dialog.setTitle(R.string.dialog_title_upgrade);
        dialog.setMessage(activity.getString(R.string.dialog_message_upgrade));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.text_update), listener);
        if (isForced) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.text_close_app), listener);
        }
        dialog.setOnCancelListener(listener);
        dialog.setAnalyticsLabel(analyticsLabel);
        dialog.setAnalyticsSource("app_upgrade");
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Finishes the held activity only on the positive button and ignores a null activity; other
     * buttons leave it open.
     */
    public static class FinishActivityListener implements DialogInterface.OnClickListener {

        private Activity activity;

        public FinishActivityListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == Dialog.BUTTON_POSITIVE && activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Wraps one ProgressDialog that is created on the first show and reused afterwards, so it
     * stays bound to the activity passed that first time; later shows with another activity only
     * change the message.
     */
    public static class Progress {

        private ProgressDialog dialog;

        public void hide() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * Has no effect before the first show, because the dialog does not exist yet; call it
         * after show to attach a listener.
         */
        public void setOnCancelListener(DialogInterface.OnCancelListener l) {
            if (dialog != null) {
                dialog.setOnCancelListener(l);
            }
        }

        public void show(Activity activity) {
            show(activity, R.string.dialog_progress_processing);
        }

        /**
         * A null activity makes this a no-op. Calling show while already showing only replaces the
         * message, so repeated calls do not stack dialogs.
         */
        public void show(Activity activity, @StringRes int message) {
            if (activity != null) {
                if (dialog == null) {
                    // Indeterminate mode shows a spinner with no progress value.
                    dialog = new ProgressDialog(activity);
                    dialog.setIndeterminate(true);
                }

                dialog.setMessage(activity.getString(message));
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }
    }

    /**
     * Adapts a click listener to cancellation, letting the alert, success and network-error
     * dialogs report back or outside-touch dismissal through the same callback as a button.
     */
    private static class CancelClickListener implements DialogInterface.OnCancelListener {

        private DialogInterface.OnClickListener clickListener;

        public CancelClickListener(DialogInterface.OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling counts as pressing the positive button
            if (clickListener != null) {
                clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

    private static class CopyClickListener implements DialogInterface.OnClickListener {

        private Activity activity;
        private String text;

        public CopyClickListener(Activity activity, String text) {
            this.activity = activity;
            this.text = text;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the Copy button acts; the dialog still dismisses on its own after any button.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("ListingContact", text);
                clipboard.setPrimaryClip(clip);

                // The toast string resource takes the copied text as its format argument.
                Toast toast = Toast.makeText(activity, activity.getString(R.string.toast_copy_success, text), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    private static class LoginRedirectListener implements DialogInterface.OnClickListener {

        private Activity activity;

        public LoginRedirectListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == Dialog.BUTTON_POSITIVE) {
                Intent intent = LoginActivity.getIntent(activity);
                // setFlags replaces any flags LoginActivity.getIntent put on the intent rather
                // than adding to them, leaving only FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    private static class UpgradeListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

        private AppCompatActivity activity;
        private boolean finishAffinity;

        public UpgradeListener(AppCompatActivity activity, boolean finishAffinity) {
            this.activity = activity;
            this.finishAffinity = finishAffinity;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Do nothing
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // The store is opened first; when forced, finishAffinity then closes this
                    // activity and those beneath it in the task that share its affinity.
                    IntentUtils.showAppStore(activity);
                    if (finishAffinity) {
                        activity.finishAffinity();
                    }
                    break;
                // Close app exists only in forced mode; any other button value falls through the
                // switch and does nothing.
                case DialogInterface.BUTTON_NEGATIVE:
                    if (finishAffinity) {
                        activity.finishAffinity();
                    }
                    break;
            }
        }
    }
}
