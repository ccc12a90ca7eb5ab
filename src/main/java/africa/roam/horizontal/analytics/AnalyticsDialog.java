/*
 * An AlertDialog that logs an app_tracking event in the "dialog" area when it is cancelled or when
 * a button is clicked. It then forwards the event to the caller's own listener. To do this it
 * registers itself with the base class as the cancel listener and as every button's listener, and
 * keeps the caller's listeners in fields.
 */
package africa.roam.horizontal.analytics;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class AnalyticsDialog extends AlertDialog implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private AnalyticsBuilder builder;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private OnCancelListener cancelListener;

    public AnalyticsDialog(@NonNull Context context) {
        super(context);

        initBuilder();
    }

    private void initBuilder() {
        builder = AnalyticsBuilder.init()
                .setCategory("app_tracking")
                .setArea("dialog");

        // Calling the super method skips the override below, so the base dialog reports cancels to
        // this object.
        super.setOnCancelListener(this);
    }

    public void setAnalyticsLabel(String label) {
        builder.setLabel(label);
    }

    public void setAnalyticsSource(String source) {
        builder.setSource(source);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The action is set and the event logged before the caller's cancel listener runs.
        builder.setAction("cancelled");
        builder.log();

        if(cancelListener != null)
            cancelListener.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_NEGATIVE:
                builder.setAction("negative");

                if(negativeListener != null)
                    negativeListener.onClick(dialog, which);
                break;

            case BUTTON_POSITIVE:
                builder.setAction("positive");

                if(positiveListener != null)
                    positiveListener.onClick(dialog, which);
                break;
        }

        // This runs after the caller's button listener has returned.
        builder.log();
    }

    public AnalyticsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initBuilder();
    }

    public AnalyticsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        initBuilder();
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        // Only the caller's listener is stored. The base dialog keeps this object as its cancel
        // listener.
        cancelListener = listener;
    }

    @Override
    public void setButton(int which, CharSequence text, OnClickListener listener) {
        switch (which) {
            case BUTTON_NEGATIVE:
                negativeListener = listener;
                break;

            case BUTTON_POSITIVE:
                positiveListener = listener;
                break;
        }

        // The base dialog always gets this object as the click listener, and the caller's listener
        // is called from onClick.
        super.setButton(which, text, this);
    }
}
