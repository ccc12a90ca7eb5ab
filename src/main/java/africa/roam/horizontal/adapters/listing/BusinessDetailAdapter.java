/*
 * Puts one business-details row, bound to the listing given at construction, in front of the
 * listing rows of ListingAdapter. That row uses view type 200, and every other position is shifted
 * down by one before the parent sees it.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.BusinessDetailsViewHolder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BusinessDetailAdapter extends ListingAdapter {

  private Listing listing;

  public BusinessDetailAdapter(Context context, Listing listing, Listener listener) {
    super(context, listener);

    this.listing = listing;
  }

  @Override
  public int getItemCount() {
    // The details row is always counted. With 0 listings there is 1 row, and with 3 listings there
    // are 4.
    if (super.getItemCount() == 0) {
      return 1;
    } else {
      return super.getItemCount() + 1;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // With no listings, position 0 is the only row, so it is always the details row.
    if (super.getItemCount() == 0 || position == 0) {
      return 200;
    } else {
      return super.getItemViewType(position);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder.getItemViewType() != 200) {
      // Adapter position 3 becomes parent item 2, because the details row takes position 0.
      super.onBindViewHolder(holder, position - 1);
    } else {
      ((BusinessDetailsViewHolder) holder).bindView(listing);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType != 200) {
      return super.onCreateViewHolder(parent, viewType);
    } else {
      return new BusinessDetailsViewHolder(parent, listing);
    }
  }

  public interface Listener extends ListingAdapter.Listener {

  }
}
