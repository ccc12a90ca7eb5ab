/*
 * Base RecyclerView adapter that keeps a full item list and a filtered list that the view shows.
 * search builds the filtered list by a case-insensitive substring match on each item's searchable
 * text. reset, or a null or empty term, points the shown list back at the full one. getItem and
 * getItemCount read only the filtered list.
 */
package za.co.lorrono.library.dynamiclist.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.interfaces.SearchableItem;

/**
 * A searchable Adapter class supporting the {@link SearchableItem} interface.
 * 
 */
public abstract class SearchAdapter<U extends SearchableItem, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private Context context;

    /** A list of all unfiltered items */
    protected ArrayList<U> mItems;

    /** The filtered list of items */
    protected ArrayList<U> mDisplayItems;

    public SearchAdapter(Context context, ArrayList<U> displayItems) {
        // Only the full list is set here; mDisplayItems stays null until setItems, addItem or
        // search assigns it.
        mItems = displayItems;
        this.context = context;
    }

    public void addItem(U item) {
        if (mItems == null)
            mItems = new ArrayList<>();
        if (mDisplayItems == null)
            mDisplayItems = new ArrayList<>();
        mItems.add(item);
        // When both fields hold the same list one add is enough; otherwise the item joins the
        // filtered list without being checked against the current search term.
        if (mDisplayItems != mItems)
            mDisplayItems.add(item);
    }

    public void reset() {
        mDisplayItems = mItems;
        notifyDataSetChanged();
    }

    public void search(String searchTerm) {

        if (searchTerm == null || searchTerm.isEmpty()) {
            mDisplayItems = mItems;
            notifyDataSetChanged();

        } else {
            ArrayList<U> filteredList = new ArrayList<>();

            for (U displayContent : mItems) {
                String key = displayContent.getSearchableText();

                // Items with null or empty searchable text always pass the filter.
                if (!TextUtils.isEmpty(key) && !key.toLowerCase().contains(searchTerm.toLowerCase())) {
                    continue;
                }

                filteredList.add(displayContent);
            }

            mDisplayItems = filteredList;
            notifyDataSetChanged();
        }
    }

    public void setItems(ArrayList<U> items) {
        mItems = items;
        mDisplayItems = items;
    }

    public Context getContext() {
        return context;
    }

    public U getItem(int position) {
        return mDisplayItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mDisplayItems.size();
    }

}
