/*
 * Binds each Listing held by BaseListAdapter to a ListingViewHolder and hands the listener given
 * at construction to every holder it creates.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.listing.ListingViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** An Adapter class for list of listings */
public class ListingAdapter extends BaseListAdapter<Listing> {

  private Listener listener;

  public ListingAdapter(Context context, Listener listener) {
    super(context);
    this.listener = listener;
  }

  /**
   * Holders built by this adapter receive a null listener.
   */
  public ListingAdapter(Context context) {
    this(context, null);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((ListingViewHolder) holder).bindView(getItem(position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // There is only one row layout, so viewType is ignored.
    return new ListingViewHolder(parent, listener);
  }

  public interface Listener extends ListingViewHolder.Listener {

  }
}
