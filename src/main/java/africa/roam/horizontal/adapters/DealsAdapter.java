/*
 * Lists a listing's deals. The constructor takes the rows from listing.getDeals(), and each
 * DealsViewHolder is created with the listing's price and whatever listener is set at that moment.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.DealsViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The deals of one listing. Every row shows the listing's price as the regular price.
 */
public class DealsAdapter extends BaseListAdapter<Deal> {

  private Listing listing;
  private Listener listener;

  public DealsAdapter(Context context, Listing listing) {
    super(context);
    this.listing = listing;
    setItems(listing.getDeals());
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((DealsViewHolder) holder).bindView(getItem(position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The price comes from the listing given to the constructor, so every row uses that same
    // value.
    DealsViewHolder holder = new DealsViewHolder(parent, listing.getPrice());
    // The listener is fixed when the holder is created. setListener must therefore be called
    // before the RecyclerView creates rows, because holders made earlier keep the listener they
    // got, which may be null.
    holder.setListener(listener);
    return holder;
  }

  /**
   * Re-exposes the holder's listener type, so callers only refer to the adapter.
   */
  public interface Listener extends DealsViewHolder.Listener {

  }
}
