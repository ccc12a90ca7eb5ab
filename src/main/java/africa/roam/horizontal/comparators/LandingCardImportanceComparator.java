/*
 * Compares two landing cards by their importance values, so the less important card sorts first.
 */
package africa.roam.horizontal.comparators;

import africa.roam.horizontal.ui.landing.LandingCard;

import java.util.Comparator;

/**
 * Orders landing cards by ascending importance.
 */
public class LandingCardImportanceComparator implements Comparator<LandingCard> {
    @Override
    public int compare(LandingCard first, LandingCard second) {
        // Integer.compare avoids the overflow that subtracting could cause when the two values are
        // far apart.
        return Integer.compare(first.getImportance(), second.getImportance());
    }
}
