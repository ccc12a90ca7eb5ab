package za.co.lorrono.library.dynamiclist.interfaces;

import android.view.ViewGroup;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

/**
 * Supplies view holders for item types the
 * {@link za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter} doesn't know.
 */
public interface DynamicRecyclerAdapterListener<T extends ListItem, V extends BaseItemViewHolder> {

    V getViewHolder(ViewGroup parent, int type);
}
