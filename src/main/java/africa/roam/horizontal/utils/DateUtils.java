/*
 * Converts between Date values, epoch numbers and text with SimpleDateFormat patterns, adding to
 * the inherited date helpers. Each parse or format call builds its own SimpleDateFormat, so no
 * formatter is shared between calls or threads.
 */
package africa.roam.horizontal.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils extends za.co.lorrono.library.core.util.DateUtils {

    public static final String DATE_FORMAT_AUTO_BOOST    = "yyyy-MM-dd";
    public static final String DATE_FORMAT_DEAL_CREATE   = "yyy/MM/dd";
    /**
     * The single H, m and s letters parse padded or unpadded fields, but formatting writes no zero
     * padding, e.g. 9:5:3.
     */
    public static final String DATE_FORMAT_SERVER        = "yyyy-MM-dd H:m:s";
    public static final String DATE_FORMAT_SERVER_SHORT  = "yyyy-MM-dd";
    public static final String DATE_FORMAT_WORDS         = "d MMMM yyy";

    /**
     * With asSeconds the value is scaled to milliseconds, e.g. 90 becomes 90000.
     */
    public static Date format(long value, boolean asSeconds) {
        if (asSeconds) {
            value *= 1000;
        }
        return new Date(value);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatLong(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        return sdf.format(date);
    }

    public static Date format(String value, String format) {
        return format(value, format, null);
    }

    /**
     * Returns null for a null or empty value and, after logging, for text that fails to parse; a
     * null timeZone keeps the device default zone.
     */
    public static Date format(String value, String format, @Nullable TimeZone timeZone) {
        if (!TextUtils.isEmpty(value)) {
            DateFormat df = new SimpleDateFormat(format);
            if (timeZone != null) {
                df.setTimeZone(timeZone);
            }
            try {
                return df.parse(value);
            } catch (ParseException e) {
                Log.e("DateUtils", e.getMessage(), e);
            }
        }
        return null;
    }

    public static String format(Date date) {
        return format(date, "dd-MM-yyy");
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date getCurrent() {
        return Calendar.getInstance().getTime();
    }
}
