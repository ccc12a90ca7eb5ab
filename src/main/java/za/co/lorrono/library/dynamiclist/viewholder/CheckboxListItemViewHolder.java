/*
 * Row with a title and a checkbox for a CheckBoxListItem. A single reused CheckedChangeListener
 * writes the checkbox state back into whichever item was bound last. Tapping anywhere on the row
 * toggles the box, and that change flows through the same listener.
 */
package za.co.lorrono.library.dynamiclist.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import za.co.lorrono.library.dynamiclist.R;
import za.co.lorrono.library.dynamiclist.filteritem.CheckBoxListItem;

public class CheckboxListItemViewHolder
		extends BaseItemViewHolder<CheckBoxListItem> {

	private TextView titleView;
	private AppCompatCheckBox checkBox;
	private CheckedChangeListener checkedChangeListener;

	public CheckboxListItemViewHolder(ViewGroup parent, Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.filter_list_checkbox_child_view, parent, false));

		titleView = (TextView) findViewById(R.id.feature_list_checkbox_child_view_title);
		checkBox = (AppCompatCheckBox) findViewById(R.id.feature_list_checkbox_child_view_checkbox);
		checkedChangeListener = new CheckedChangeListener();

		setContentWrapper(findViewById(R.id.layout_content_wrapper));
	}

	@Override
	public void bind(CheckBoxListItem item) {
		super.bind(item);

		titleView.setText(item.getTitle());

		// The listener is detached first so that the programmatic setChecked below does not write
		// into an item. At this point the listener still points at the previously bound item.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(item.getValue());

		// The item is set before the listener is reattached, so user changes reach the new item.
		checkedChangeListener.setItem(item);
		checkBox.setOnCheckedChangeListener(checkedChangeListener);
	}

	@Override
	public void onItemClick(View itemView, CheckBoxListItem item) {
		super.onItemClick(itemView, item);

		// Toggling fires the checked listener, which updates the item and may redraw.
		checkBox.setChecked(!checkBox.isChecked());
	}

	public static BaseItemViewHolder create(ViewGroup parent, Context context) {
		return new CheckboxListItemViewHolder(parent, context);
	}

	private class CheckedChangeListener
			implements CompoundButton.OnCheckedChangeListener {

		private CheckBoxListItem item;

		@Override
		public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
			item.setValue(isChecked);

			// A redraw is requested only when the item's background depends on its checked state.
			if (item.isToggleBackgroundColour()) {
				redraw();
			}
		}

		public void setItem(CheckBoxListItem item) {
			this.item = item;
		}
	}
}
