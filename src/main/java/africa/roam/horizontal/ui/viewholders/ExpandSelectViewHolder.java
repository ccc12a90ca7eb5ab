/*
 * Binds one row of an expandable selection list: the item's display title, an optional icon and a
 * colour that marks whether the item is selected. bind must run before a click is handled, because
 * onItemClick reports the item stored by the last bind rather than the one it is given. Clicks go
 * to the Listener passed in at construction. The static create method builds the holder from a
 * parent view group, a context and that listener.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.interfaces.ExpandingSelectItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import io.smileyjoe.icons.view.IconImageView;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class ExpandSelectViewHolder<T extends ListItem & ExpandingSelectItem<T>> extends BaseItemViewHolder<T> {

    /**
     * Public type id for this row in the dynamic list.
     */
    public static final int DYNAMIC_LIST_TYPE_ID = 1;

    private Listener listener;
    /**
     * Item from the most recent bind, reported by onItemClick.
     */
    private T item;

    private TextView titleView;
    private IconImageView iconView;

    public ExpandSelectViewHolder(@NonNull ViewGroup parent, @NonNull Context context, @NonNull Listener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.list_row_expand_select, parent, false));
        this.listener = listener;

        titleView = findViewById(R.id.text_title);
        iconView = findViewById(R.id.image_icon);
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    @Override
    public void bind(@Nullable T item) {
        super.bind(item);
        this.item = item;

        titleView.setText(item.getDisplayTitle());

        // A result of -1 is the case checked below, where the icon is hidden.
        int iconResourceId = ((ExpandingSelectItem)item).getIconResourceId(titleView.getResources(), -1);

        // The title's layout params are changed in place, so both branches set the margin and the
        // icon visibility; a reused holder would otherwise keep the previous item's layout.
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if(iconResourceId == -1) {
            // With no icon, the title gets the dimension margin so its text is not flush with the
            // edge; with an icon, the margin is 0 because the icon takes that space.
            titleLayoutParams.leftMargin = titleView.getResources().getDimensionPixelOffset(R.dimen.category_title_icon_margin_horizontal);
            iconView.setVisibility(View.GONE);
        } else {
            titleLayoutParams.leftMargin = 0;
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconResourceId);
        }

        // Selected items are drawn in the highlight colour and all others in the primary text
        // colour, so a selection change shows after a rebind.
        int textColourResId = item.isSelected() ? R.color.text_highlight : R.color.text_primary;
        titleView.setTextColor(ResourcesCompat.getColor(titleView.getResources(), textColourResId, null));
    }

    @Override
    public void onItemClick(View view, T item) {
        super.onItemClick(view, item);
        if(listener != null) {
            // Reports this.item, the item from the last bind, not the item parameter.
            listener.onItemClicked(view, this.item);
        }
    }

    public static ExpandSelectViewHolder create(@NonNull ViewGroup parent, @NonNull Context context, @NonNull Listener listener) {
        return new ExpandSelectViewHolder(parent, context, listener);
    }

    public interface Listener<T> {
        void onItemClicked(View item, T value);
    }
}
