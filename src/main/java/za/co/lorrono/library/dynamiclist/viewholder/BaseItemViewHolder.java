/*
 * RecyclerView holder base for any ListItem row. bind installs a click listener that forwards to
 * onItemClick. When a subclass has set a content wrapper, bind also applies depth padding and the
 * background colour. Redraw requests go to an optional RedrawListener that the owner sets.
 * Subclasses set the wrapper in their constructor so that it exists before the first bind.
 */
package za.co.lorrono.library.dynamiclist.viewholder;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public abstract class BaseItemViewHolder<T extends ListItem>
		extends RecyclerView.ViewHolder {

	private View itemView;
	private RedrawListener redrawListener;
	private View contentWrapper;

	public BaseItemViewHolder(View itemView) {
		super(itemView);

		this.itemView = itemView;
	}

	/**
	 * Each bind replaces the click listener, so a click always reaches the most recently bound
	 * item.
	 */
	public void bind(T item) {
		getItemView().setOnClickListener(new ItemClickListener(item));

		// Without a wrapper, padding and background are left untouched. Only the left padding is
		// replaced, and the other three sides are kept.
		if (contentWrapper != null) {
			// Padding
			contentWrapper.setPadding(item.getDepthPadding(itemView.getContext()),
					contentWrapper.getPaddingTop(),
					contentWrapper.getPaddingRight(),
					contentWrapper.getPaddingBottom());

			// Background
			int backgroundColour = item.getBackgroundColourResId();
			if (backgroundColour != ListItem.NO_BACKGROUND_COLOUR) {
				contentWrapper.setBackgroundColor(ContextCompat.getColor(contentWrapper.getContext(), backgroundColour));
			} else {
				// A recycled view may still carry the previous item's colour, so the background is
				// cleared when the new item has none.
				contentWrapper.setBackground(null);
			}
		}
	}

	/**
	 * Does nothing when no listener has been set.
	 */
	public void redraw() {
		if (redrawListener != null) {
			redrawListener.redraw();
		}
	}

	public <V extends View> V findViewById(int viewId) {
		return itemView.findViewById(viewId);
	}

	public View getItemView() {
		return itemView;
	}

	public void onItemClick(View itemView, T item) {}

	public void setContentWrapper(View contentWrapper) {
		this.contentWrapper = contentWrapper;
	}

	public void setRedrawListener(RedrawListener redrawListener) {
		this.redrawListener = redrawListener;
	}

	public interface RedrawListener {

		void redraw();
	}

	private class ItemClickListener
			implements View.OnClickListener {

		private T item;

		public ItemClickListener(T item) {
			this.item = item;
		}

		@Override
		public void onClick(View view) {
			onItemClick(view, item);
		}
	}
}
