package nz.org.solderio.me.utils;

import android.content.SearchRecentSuggestionsProvider;

/**
 * This class is used by SearchView to perform query suggestion
 */
public class SearchHintProvider extends SearchRecentSuggestionsProvider{
    /**
     * Must match the authority declared for this provider in the manifest.
     */
    public final static String AUTHORITY = "nz.org.solderio.me.utils.SearchHintProvider";
    /**
     * Only queries are kept, with no second line of text for each suggestion.
     */
    public final static int MODE = DATABASE_MODE_QUERIES;

    public SearchHintProvider(){
        setupSuggestions(AUTHORITY, MODE);
    }
}
