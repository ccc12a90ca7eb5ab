/*
 * Turns app-indexing deep-link data into an Intent for the matching screen.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.objects.uri.IndexingUri;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.MainActivity;

import android.content.Context;
import android.content.Intent;

/**
 * Contains various methods used with deeplinks
 *
 */
public class DeeplinkUtils {

    /**
     * Search passes every parameter to MainActivity and listing passes only the id parameter,
     * converted with String.valueOf so a missing id becomes the text "null"; any other type
     * returns null, and a null type throws.
     */
    public static Intent getIntentFromIndexUriData(Context context, IndexingUri data) {
        Intent intent = null;
        if (data.getType().equals("search")) {
            intent = MainActivity.getIntentAppIndex(context, data.getParameters());
        } else if (data.getType().equals("listing")) {
            String listingId = String.valueOf(data.getParameters().get("id"));
            intent = ListingDetailsActivity.newIntent(context, listingId);
        }
        return intent;
    }

    private DeeplinkUtils() {}
}
