package za.co.lorrono.library.dynamiclist.interfaces;

/**
 * An item that can be filtered by {@link za.co.lorrono.library.dynamiclist.adapter.SearchAdapter}.
 */
public interface SearchableItem {

    /**
     * @return the text a search term is matched against, null or empty to always show the item
     */
    String getSearchableText();
}
