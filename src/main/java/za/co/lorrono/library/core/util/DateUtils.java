package za.co.lorrono.library.core.util;

import java.util.Date;

/**
 * Date helpers shared by apps, extend to add app specific formats.
 */
public class DateUtils {

    /**
     * Relative to now in the device's locale, for example "5 min. ago", "Yesterday" or "May 1".
     */
    public static String formatDateAsPast(Date date) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime()).toString();
    }
}
