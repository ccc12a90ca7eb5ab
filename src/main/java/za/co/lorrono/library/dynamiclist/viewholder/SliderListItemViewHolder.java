package za.co.lorrono.library.dynamiclist.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import za.co.lorrono.library.dynamiclist.R;
import za.co.lorrono.library.dynamiclist.filteritem.SliderListItem;

public class SliderListItemViewHolder
		extends BaseItemViewHolder<SliderListItem> {

	private TextView titleView;
	private TextView minValueView;
	private TextView maxValueView;
	private RangeBar rangeBar;

	public SliderListItemViewHolder(ViewGroup parent, Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.filter_list_range_parent_view, parent, false));

		titleView = (TextView) findViewById(R.id.filter_list_range_parent_view_title);
		minValueView = (TextView) findViewById(R.id.filter_list_range_parent_view_min_value);
		maxValueView = (TextView) findViewById(R.id.filter_list_range_parent_view_max_value);
		rangeBar = (RangeBar) findViewById(R.id.filter_list_range_parent_view_rangebar);

		setContentWrapper(findViewById(R.id.layout_content_wrapper));
	}

	@Override
	public void bind(SliderListItem item) {
		super.bind(item);

		rangeBar.setOnRangeBarChangeListener(null);
		// The tick count is set before the indices, because the thumb indices below must fall within it.
		rangeBar.setTickCount(item.getTickCount());
		titleView.setText(item.getTitle());
		// The listener is attached before the indices are set, so any change the bar reports for
		// them updates the item and the min and max labels.
		rangeBar.setOnRangeBarChangeListener(new RangeChangeListener(item));

		// Check if we are to set our own indices for the rangebar
		int leftIndexStart = item.getLeftThumbIndex();
		int rightIndexStart = item.getRightThumbIndex();
		// Set the right index-start from the calculated index of the rangebar if we aren't setting our own
		if (rightIndexStart < 0) {
			// Read after setTickCount, so it reflects the new tick count. The left index is always
			// passed as given.
			rightIndexStart = rangeBar.getRightIndex();
		}
		rangeBar.setThumbIndices(leftIndexStart, rightIndexStart);
	}

	public static BaseItemViewHolder create(ViewGroup parent, Context context) {
		return new SliderListItemViewHolder(parent, context);
	}

	private class RangeChangeListener
			implements RangeBar.OnRangeBarChangeListener {

		private SliderListItem item;

		public RangeChangeListener(SliderListItem item) {
			this.item = item;
		}

		@Override
		public void onIndexChangeListener(RangeBar rangeBar, int leftIndex, int rightIndex) {
			// The item stores the new indices before its labels are read back.
			item.updateValues(leftIndex, rightIndex);

			minValueView.setText(item.getMinLabel(rangeBar.getContext()));
			maxValueView.setText(item.getMaxLabel(rangeBar.getContext()));
		}
	}
}
