/*
 * A dynamic-list row for an expandable parent item, showing a title, an optional icon and a tinted
 * arrow. Binding fills the title and icon and zeroes the title's left padding. A tap lets the base
 * holder handle the click, flips the item's expanded flag, and calls redraw.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.ExpandSelectParentListItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.smileyjoe.icons.view.IconImageView;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class ExpandSelectParentViewHolder extends BaseItemViewHolder<ExpandSelectParentListItem> {
    public static final int DYNAMIC_LIST_TYPE_ID = 2;

    /**
     * Kept only to give the holder a context; the constructor uses it to tint the arrow.
     */
    private final Context context;
    private TextView titleView;
    private ImageView arrowView;
    private IconImageView iconView;

    public ExpandSelectParentViewHolder(ViewGroup parent, Context context) {
        super(LayoutInflater.from(context).inflate(
            R.layout.list_row_expand_select_parent,
            parent,
            false
        ));

        this.context = context;

        titleView = findViewById(R.id.text_title);
        arrowView = findViewById(R.id.image_arrow_more);
        iconView = findViewById(R.id.image_icon);
        setContentWrapper(findViewById(R.id.layout_content_wrapper));

        // The arrow tint does not depend on the item, so it is applied once per holder.
        arrowView.setColorFilter(ContextCompat.getColor(context, R.color.field_next_arrow));
    }

    @Override
    public void bind(ExpandSelectParentListItem item) {
        super.bind(item);

        titleView.setText(item.getTitle());

        // -1 marks an item without an icon, in which case setImageResource is not called.
        if (item.getIconResId() != -1) {
            iconView.setImageResource(item.getIconResId());
        }

        // Only the left padding is forced to 0; the other three sides keep their current values.
        titleView.setPadding(
            0,
            titleView.getPaddingTop(),
            titleView.getPaddingRight(),
            titleView.getPaddingBottom()
        );
    }

    @Override
    public void onItemClick(View view, ExpandSelectParentListItem item) {
        super.onItemClick(view, item);
        // The expanded state lives on the item rather than the holder, so it carries over when
        // rows are recycled.
        item.setExpanded(!item.isExpanded());
        redraw();
    }

    public static ExpandSelectParentViewHolder create(ViewGroup parent, Context context) {
        return new ExpandSelectParentViewHolder(parent, context);
    }
}
