/*
 * Shows FieldSelectTreeOption objects in the library's dynamic list adapter and reads them back.
 * Options are copied into a list of ListItem on the way in and cast back to FieldSelectTreeOption
 * on the way out.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;

import android.content.Context;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;
import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public class SelectTreeOptionAdapter extends DynamicRecyclerViewAdapter {

  public SelectTreeOptionAdapter(Context context,
      ArrayList<FieldSelectTreeOption> treeOptions,
      DynamicRecyclerAdapterListener listener) {
    // The parent is built with an empty list, and the options are set just after through the same
    // conversion that setOptions uses.
    super(context, new ArrayList<>(), listener);

    setItems(getListItems(treeOptions));
  }

  public ArrayList<FieldSelectTreeOption> getSelectTreeItems() {

    ArrayList<FieldSelectTreeOption> returnList = new ArrayList<>();

    // Each held item is cast. A ListItem of any other class stops the whole copy with a
    // ClassCastException.
    mItems.forEach(val -> addSelectTreeOption(returnList, val));

    return returnList;
  }

  public void setOptions(ArrayList<FieldSelectTreeOption> treeOptions) {
    setItems(getListItems(treeOptions));

    this.notifyDataSetChanged();
  }

  private ArrayList<ListItem> getListItems(ArrayList<FieldSelectTreeOption> treeOptions) {
    // This compiles only because FieldSelectTreeOption is a ListItem. The copy is a new list, so
    // later changes to the caller's list do not reach the adapter.
    return new ArrayList<>(treeOptions);
  }

  private static void addSelectTreeOption(ArrayList list, ListItem listItem) {
    list.add((FieldSelectTreeOption) listItem);
  }
}
