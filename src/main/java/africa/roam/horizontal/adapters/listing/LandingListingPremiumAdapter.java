/*
 * Lists premium listings on the landing screen. Each holder is created with the shared listener,
 * and onBindViewHolder passes the position along with the listing.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.listing.LandingListingPremiumViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Premium listing cards for the landing screen. Each position gets the next brand colour.
 */
public class LandingListingPremiumAdapter extends BaseListAdapter<Listing> {

  private Listener listener;

  public LandingListingPremiumAdapter(Context context, Listener listener) {
    super(context);
    this.listener = listener;
  }

  /**
   * The position is passed on, so a card's look follows its adapter position rather than the
   * listing. Moving a listing to another position changes how it looks.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((LandingListingPremiumViewHolder) holder).bindView(getItem(position), position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new LandingListingPremiumViewHolder(parent, listener);
  }

  /**
   * Narrows the holder's listener to the adapter's own type for callers.
   */
  public interface Listener extends LandingListingPremiumViewHolder.Listener {

  }
}
