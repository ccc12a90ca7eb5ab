/*
 * A tappable tile that shows a category's icon and display title and reports its category to a
 * Listener when tapped. setCategory fills the tile and stores the category that onClick and
 * getCategory return. A tap before setCategory reports null, and a tap with no listener does
 * nothing.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.categories.Category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CategoryTile extends FrameLayout implements View.OnClickListener {

    public interface Listener {
        void onCategorySelected(Category category);
    }

    private ImageView iconView;
    private TextView titleView;
    private Listener listener;
    private Category category;

    public CategoryTile(Context context) {
        super(context);
        initView();
    }

    public CategoryTile(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryTile(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_category_tile, this);
        iconView = findViewById(R.id.image_icon);
        titleView = findViewById(R.id.text_title);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCategorySelected(category);
        }
    }

    public void setCategory(Category category) {
        this.category = category;
        titleView.setText(category.getDisplayTitle());
        // The icon resource id is looked up by the category using the context's resources.
        iconView.setImageResource(category.getIconResourceId(getContext().getResources()));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Category getCategory() {
        return category;
    }
}
