/*
 * Shows the user's own listings under a header row. The header gets the listing count, the fields
 * and the publish states. Each listing row gets its listing, the publish states and whether any
 * active listing outside the silver and gold priorities exists. getItem subtracts one, so adapter
 * position 1 is item 0.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.definitions.ListingStatus;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.viewholders.MyListingHeaderViewHolder;
import africa.roam.horizontal.ui.viewholders.listing.MyListingViewHolder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Position 0 is a header and listings follow it. The parent's listener is always null here;
 * holders use viewHolderListener.
 */
public class MyListingAdapter extends ListingAdapter {

  public static final int TYPE_HEADER = 0;
  public static final int TYPE_REGULAR = 1;
  private ListingPublishStates publishStates;
  private ArrayList<Field> fields;
  private AppCompatActivity activity;
  /**
   * This is read only when a row holder is created. setListener must be called before rows are
   * laid out, or earlier holders keep the old value.
   */
  private MyListingViewHolder.Listener viewHolderListener;

  public MyListingAdapter(Context context, ListingPublishStates publishStates, ArrayList<Field> fields, AppCompatActivity activity) {
    super(context, null);

    this.publishStates = publishStates;
    this.fields = fields;
    this.activity = activity;
  }

  @Override
  public Listing getItem(int position) {
    return super.getItem(position - 1);
  }

  /**
   * && binds tighter than ||, so a listing counts when it is ACTIVE and either type is true or its
   * priority contains neither "silver" nor "gold". With type false, an active "gold" listing does
   * not count.
   */
  private boolean hasActiveListing(boolean type) {

    for (Listing l : getItems()) {
      if (l.getStatus() == ListingStatus.ACTIVE && (type || !l.getPriority().contains("silver") && !l.getPriority().contains("gold"))) {
        return true;
      }
    }

    return false;
  }

  @Override
  public int getItemCount() {
    // A null list gives 0 rows and an empty list gives the parent's count. Otherwise the header
    // adds one, so 5 listings give 6 rows.
    if (getItems() != null)
      if (getItems().size() > 0)
        //add 1 for header
        return super.getItemCount() + 1;
      else
        return super.getItemCount();
    else
      return 0;
  }

  @Override
  public int getItemViewType(int position) {
    // Position 0 is the header whenever it is asked for, and every other position is a listing
    // row.
    return position == 0 ? TYPE_HEADER : TYPE_REGULAR;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The header gets the parent's count, which is the number of listings without the header row.
    // Each listing row scans all items again through hasActiveListing.
    if (getItemViewType(position) == TYPE_HEADER) {
      ((MyListingHeaderViewHolder) holder).bindView(super.getItemCount(), fields, publishStates);
    } else {
      ((MyListingViewHolder) holder).bindView(getItem(position), publishStates, hasActiveListing(false));
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == TYPE_HEADER) {
      return new MyListingHeaderViewHolder(parent, activity);
    } else {
      return new MyListingViewHolder(parent, viewHolderListener);
    }
  }

  @Override
  public void setItems(List<Listing> items, int page) {
    super.setItems(items, page);

    // The whole list is redrawn so the header's count and each row's active-listing flag match the
    // new items.
    notifyDataSetChanged();
  }

  public ListingPublishStates getState() {
    return publishStates;
  }

  public void setListener(MyListingViewHolder.Listener listener) {
    this.viewHolderListener = listener;
  }
}
