/*
 * Adapter for the options of a select field: it takes a list of FieldSelectOption and hands it to
 * DynamicRecyclerViewAdapter, which does the binding and tells the listener about clicks.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.objects.lookups.FieldSelectOption;

import android.content.Context;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;
import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;

public class SelectOptionAdapter extends DynamicRecyclerViewAdapter {

  public SelectOptionAdapter(Context context,
      ArrayList<FieldSelectOption> options,
      DynamicRecyclerAdapterListener listener) {
    // Passes a new ArrayList, so adding to or removing from the caller's list later does not
    // change the adapter's rows.
    super(context, new ArrayList<>(options), listener);
  }

  public void setOptions(ArrayList<FieldSelectOption> options) {
    // Replaces every row and redraws the whole list, not just the changed rows.
    setItems(new ArrayList<>(options));
    this.notifyDataSetChanged();
  }
}
