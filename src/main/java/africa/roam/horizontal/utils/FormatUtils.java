package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FormatUtils {

    private FormatUtils() {
    }

    /**
     * A whole amount with grouping, placed in the venture's currency format.
     */
    public static String currency(Context context, float amount) {
        return context.getString(R.string.format_currency, NumberFormat.getIntegerInstance().format(amount));
    }

    /**
     * At most two decimals and no trailing zeros, e.g. 12.50 gives "12.5" and 20.0 gives "20".
     */
    public static String formatFloat(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
