/*
 * Header row for a NestedListItem. It shows the title, the count of selected entries in
 * parentheses and one of two arrow icons. A click flips the expanded state and then asks the owner
 * to redraw, which lets the list reflect the new state.
 */
package za.co.lorrono.library.dynamiclist.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import za.co.lorrono.library.dynamiclist.R;
import za.co.lorrono.library.dynamiclist.filteritem.NestedListItem;

public class NestedListItemViewHolder
		extends BaseItemViewHolder<NestedListItem> {

	private TextView titleView;
	private TextView countView;
	private ImageView expandLessIcon;
	private ImageView expandMoreIcon;

	public NestedListItemViewHolder(ViewGroup parent, Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.filter_list_nested_list_title_view, parent, false));

		titleView = (TextView) findViewById(R.id.feature_list_nested_list_view_title);
		countView = (TextView) findViewById(R.id.feature_list_nested_list_view_count);
		expandLessIcon = (ImageView) findViewById(R.id.image_arrow_expand_less);
		expandMoreIcon = (ImageView) findViewById(R.id.image_arrow_expand_more);

		setContentWrapper(findViewById(R.id.layout_content_wrapper));
	}

	@Override
	public void bind(NestedListItem item) {
		super.bind(item);

		titleView.setText(item.getTitle());

		// A count of 3 shows "(3)". Zero or less shows empty text, which also clears text left
		// over on a recycled view.
		int count = item.getSelectedCount();
		if (count > 0) {
			countView.setText(String.format("(%s)", count));
		} else {
			countView.setText("");
		}

		// Exactly one arrow is visible: "less" while expanded and "more" while collapsed.
		if (item.isExpanded()) {
			expandLessIcon.setVisibility(View.VISIBLE);
			expandMoreIcon.setVisibility(View.GONE);
		} else {
			expandLessIcon.setVisibility(View.GONE);
			expandMoreIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(View itemView, NestedListItem item) {
		super.onItemClick(itemView, item);
		// The state changes before redraw so that the redraw sees the new expanded value.
		item.setExpanded(!item.isExpanded());
		redraw();
	}

	public static NestedListItemViewHolder create(ViewGroup parent, Context context) {
		return new NestedListItemViewHolder(parent, context);
	}
}
