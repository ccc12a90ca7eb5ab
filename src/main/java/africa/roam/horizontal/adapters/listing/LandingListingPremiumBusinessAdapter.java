/*
 * Lists premium businesses on the landing screen. Each holder gets the shared listener when it is
 * created, and onBindViewHolder passes the position together with the listing.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.listing.LandingListingPremiumBusinessViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Premium business cards for the landing screen. Each position gets the next brand colour.
 */
public class LandingListingPremiumBusinessAdapter extends BaseListAdapter<Listing> {

  private Listener listener;

  public LandingListingPremiumBusinessAdapter(Context context, Listener listener) {
    super(context);
    this.listener = listener;
  }

  /**
   * The look follows the adapter position, not the listing, so reordering the items changes which
   * card gets which look.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((LandingListingPremiumBusinessViewHolder) holder).bindView(getItem(position), position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new LandingListingPremiumBusinessViewHolder(parent, listener);
  }

  /**
   * Re-exposes the holder's listener type, so callers refer only to the adapter.
   */
  public interface Listener extends LandingListingPremiumBusinessViewHolder.Listener {

  }
}
