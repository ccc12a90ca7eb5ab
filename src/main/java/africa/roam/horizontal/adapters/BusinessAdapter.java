package africa.roam.horizontal.adapters;

import africa.roam.horizontal.objects.user.BusinessSummary;

import android.content.Context;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;
import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

/**
 * Business summaries for the business select sheet. At most the item with the selected id is
 * marked selected.
 */
public class BusinessAdapter extends DynamicRecyclerViewAdapter {

  public BusinessAdapter(Context context,
      ArrayList<BusinessSummary> businesses,
      DynamicRecyclerAdapterListener listener) {
    super(context, new ArrayList<>(businesses), listener);
  }

  public void setBusinesses(ArrayList<BusinessSummary> businesses) {
    setItems(new ArrayList<>(businesses));
    this.notifyDataSetChanged();
  }

  /**
   * An id of -1 matches no business, which clears the selection.
   */
  public void setSelected(long businessId) {
    for (ListItem item : mItems) {
      ((BusinessSummary) item).setSelected(businessId);
    }
    this.notifyDataSetChanged();
  }
}
