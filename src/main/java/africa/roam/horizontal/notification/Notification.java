/*
 * Base class for the app's notifications. Subclasses implement show and share helpers for context
 * strings, a lazily set small icon, and channel, group and tag name prefixes. They also get a
 * PendingIntent that opens the main activity with the given intents stacked on top.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.activities.MainActivity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

// The base class of the different notifications required for the app.

public abstract class Notification {
    // The context in use
    private Context context;
    /**
     * -1 means not yet chosen; getSmallIcon replaces it with the alert drawable on its first call.
     */
    private int smallIcon = -1;

    public Notification(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected String getString(int stringId) {
        return getContext().getString(stringId);
    }

    /**
     * concat adds no separator, so each prefix ends directly in "group", "channel" or "tag".
     */
    private static String getBaseName() {
        return "com.example_listings".concat("notification");
    }

    protected static String getGroupBase() {
        return Notification.getBaseName().concat("group");
    }

    protected static String getChannelBase() {
        return Notification.getBaseName().concat("channel");
    }

    protected static String getTagBase() {
        return Notification.getBaseName().concat("tag");
    }

    // To show the notification
    public abstract void show();

    // Return the pendingIntent to be issued with the notification
    protected PendingIntent getPendingIntent(Intent intent, int requestCode) {
        ArrayList<Intent> intents = new ArrayList<>();
        intents.add(intent);

        return getPendingIntent(intents, requestCode);
    }

    protected Intent addIntentFlags(Intent intent) {
        // Start the activity in a new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    protected int getSmallIcon() {
        if (smallIcon == -1) {
            smallIcon = R.drawable.ic_alert;
        }

        return smallIcon;
    }

    protected PendingIntent getPendingIntent(ArrayList<Intent> intents, int requestCode) {
        // Create the main activity for the intent to open
        Intent mainActivityIntent = addIntentFlags(MainActivity.getIntent(getContext()));
        // The main activity goes first, so it sits at the bottom of the back stack and back from
        // the target screen returns to it; this inserts into the caller's list.
        intents.add(0, mainActivityIntent);

        Intent[] arsIntent = new Intent[intents.size()];

        for (int i = 0; i < intents.size(); i++) {
            arsIntent[i] = intents.get(i);
        }

        // FLAG_ONE_SHOT lets the PendingIntent fire once, and FLAG_IMMUTABLE keeps senders from
        // changing its intents.
        return PendingIntent.getActivities(getContext(), requestCode, arsIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }
}
