/*
 * Lists the other listings of the landing screen. Each ListingOtherViewHolder is created with the
 * shared listener, and onBindViewHolder binds the listing at the position.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.listing.ListingOtherViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Compact cards for the other listings of the landing screen. */
public class ListingOtherAdapter extends BaseListAdapter<Listing> {

  private Listener listener;

  public ListingOtherAdapter(Context context, Listener listener) {
    super(context);
    this.listener = listener;
  }

  /**
   * Unlike the premium adapters, this passes no position, so a card's look does not depend on
   * where it sits.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((ListingOtherViewHolder) holder).bindView(getItem(position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ListingOtherViewHolder(parent, listener);
  }

  /**
   * Re-exposes the holder's listener type for callers.
   */
  public interface Listener extends ListingOtherViewHolder.Listener {

  }
}
