/*
 * Generic RecyclerView adapter base that owns the backing item list, an optional click listener
 * and a filter map, and leaves view creation and binding to subclasses. The list is created by the
 * first page-one setItems call. Page one replaces the contents and later pages append to them.
 * Each change is reported with range notifications, so the RecyclerView updates only the affected
 * rows. Item clicks are forwarded to the listener when one is set.
 */
package africa.roam.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseListAdapter<T> extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private OnItemClickListener onItemClickListener;
	private List<T> items;
	protected Context mContext;
	private HashMap<String, String> filters;

	public BaseListAdapter(Context context) {
		this.mContext = context;
	}

	public void clearItems() {
		if (this.items != null) {
			// The count is read before clearing, and no notification is sent when the list was
			// already empty.
			int count = getItemCount();
			this.items.clear();
			if (count > 0) {
				notifyItemRangeRemoved(0, count);
			}
		}
	}

	public T getItem(int position) {
		// Out-of-range positions, negatives included, return null rather than throwing.
		if (position >= 0 && items.size() > position) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	public void onItemClicked(T item) {
		if (onItemClickListener != null) {
			onItemClickListener.onItemClicked(item);
		}
	}

	public void reset() {
		if (items != null) {
			int count = items.size();
			items.clear();
			// Unlike clearItems, this notifies even when the count is 0.
			notifyItemRangeRemoved(0, count);
		}
	}

	public void setItems(List<T> items) {
		setItems(items, 1);
	}

	public void setItems(List<T> items, int pageCount) {
		if (pageCount == 1) {
			int size = 0;
			if (this.items == null) {
				this.items = new ArrayList<>();
			} else {
				size = this.items.size();
				this.items.clear();
			}
			if (items != null) {
				this.items.addAll(items);
			}
			// Example: 5 old rows replaced by 3 new ones notifies removed(0,5) then inserted(0,3);
			// a null new list leaves the list created but empty.
			notifyItemRangeRemoved(0, size);
			notifyItemRangeInserted(0, this.items.size());
		} else {
			// Paginating: append the next page to the existing items
			int sizeCount = this.items.size();
			this.items.addAll(items);
			// Example: 20 existing rows plus a page of 10 notifies inserted(20,10).
			notifyItemRangeInserted(sizeCount, this.items.size() - sizeCount);
		}
	}

	public Context getContext() {
		return mContext;
	}

	public HashMap<String, String> getFilters() {
		return filters;
	}

	public List<T> getItems() {
		return items;
	}

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public boolean hasItems() {
		// True once the list exists, even when it holds no items.
		return items != null;
	}

	public void setFilters(HashMap<String, String> filters) {
		this.filters = filters;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener<T> {
		void onItemClicked(T item);
	}

	public interface OnItemSelectedListener<T> {
	}
}
