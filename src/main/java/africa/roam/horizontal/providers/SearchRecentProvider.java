package africa.roam.horizontal.providers;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Stores recent search queries for the search suggestions; the authority matches the manifest.
 */
public class SearchRecentProvider extends SearchRecentSuggestionsProvider {

    public static final String AUTHORITY = "africa.roam.horizontal.providers.SearchRecentProvider";

    public SearchRecentProvider() {
        setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
    }
}
