/*
 * Picks a brand colour by index, cycling through the first maxRange colours of a resource array
 * that is loaded once and cached in a static field.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;

import android.content.Context;

public class BrandColor {

    private static int[] brandColours;

    private BrandColor() {
    }

    public static Integer get(Context context, int index, int maxRange) {
        if (brandColours == null) {
            brandColours = context.getResources().getIntArray(R.array.brand_colours);
        }

        if (maxRange <= 0 || maxRange > brandColours.length) {
            maxRange = brandColours.length;
        }

        // Example: index 7 with maxRange 3 gives slot 1. A maxRange of zero or less, or one past
        // the array length, means the whole array is used.
        index = index % maxRange;

        return brandColours[index];

    }

    public static Integer get(Context context, int index) {
        return get(context, index, -1);
    }
}
