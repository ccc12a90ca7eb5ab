/*
 * A recycler row for a category, showing its title, an optional icon and a forward arrow when the
 * category has children. The holder registers itself as the row's click listener and keeps the
 * last category bound. A tap therefore reports whichever category was bound most recently to the
 * Listener. That Listener is the base adapter's item-click listener with nothing added.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CategoryViewHolder extends BaseViewHolder<Category>
    implements View.OnClickListener {

    private Category category;
    private TextView titleView;
    private ImageView iconView;
    private ImageView arrowView;

    private Listener listener;
    /**
     * Fixed for the holder's lifetime, so every row from one holder either always or never shows
     * an icon.
     */
    private boolean showIcon;

    public CategoryViewHolder(View itemView, Listener listener, boolean showIcon) {
        super(itemView);

        this.listener = listener;
        this.showIcon = showIcon;

        titleView = itemView.findViewById(R.id.text_title);
        iconView = itemView.findViewById(R.id.image_icon);
        arrowView = itemView.findViewById(R.id.image_forward);
        // The listener is set once per holder, not per bind. A tap before the first bindView would
        // report a null category.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClicked(category);
        }
    }

    @Override
    public void bindView(Category item) {
        category = item;

        titleView.setText(category.getDisplayTitle());

        if (showIcon) {
            iconView.setVisibility(View.VISIBLE);
            // The icon resource is looked up from the category using the view's Resources.
            iconView.setImageResource(category.getIconResourceId(iconView.getResources()));
        } else {
            iconView.setVisibility(View.GONE);
        }

        // Both branches set visibility explicitly, so a recycled row never keeps the arrow from an
        // earlier category.
        if (category.hasChildren()) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
    }

    public interface Listener extends BaseListAdapter.OnItemClickListener<Category> {

    }
}
