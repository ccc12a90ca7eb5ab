// Stand-in for io.smileyjoe:icons' Icon: not served by any registry; only the members this app calls.
package io.smileyjoe.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Icons are looked up by name among the app's own drawables ("name" or "ic_name", with any
 * character that a resource name cannot hold turned into '_'); nothing is downloaded.
 */
public final class Icon {
    private Icon() {
    }

    public interface Listener {
        void onLoad(Drawable drawable);
    }

    /**
     * @return the drawable resource id for the icon name, or 0 when the app has none
     */
    public static int getResourceId(Context context, String name) {
        String resName = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
        int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        return id != 0 ? id
                : context.getResources().getIdentifier("ic_" + resName, "drawable", context.getPackageName());
    }

    /**
     * Calls the listener with the icon's drawable, or with null when the app has none.
     */
    public static void load(Context context, String name, Listener listener) {
        int id = getResourceId(context, name);
        listener.onLoad(id == 0 ? null : ContextCompat.getDrawable(context, id));
    }
}
