package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * A subclass of {@link ListPopupWindow} that can be easily added to a button on click
 * that displays a list adapter
 */
public class PopupListMenu extends ListPopupWindow {

    private Context context;

    public PopupListMenu (@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Kept for creating the measuring parent in updateContentWidth.
        this.context = context;
        // limit taps to the pop window item
        setModal(true);
    }

    /**
     * Measures every item of the adapter and sets the widest one as the content width
     */
    private void updateContentWidth(ListAdapter adapter) {
        // Measure menu width.
        int widthMeasureSpecMode = View.MeasureSpec.UNSPECIFIED;
        int heightMeasureSpecMode = View.MeasureSpec.UNSPECIFIED;
        // UNSPECIFIED lets each row report its natural width rather than one limited by the popup.
        int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(0, widthMeasureSpecMode);
        int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0, heightMeasureSpecMode);

        int popupWidth = 0;

        int listItemsCount = adapter.getCount();
        // Starts at type 0; itemView is null for the first item anyway.
        int listItemLastType = 0;
        FrameLayout parentLayout = null;
        View itemView = null;
        for (int i = 0; i < listItemsCount; i++) {
            int listItemType = adapter.getItemViewType(i);
            // A previous view is passed back to getView only when the previous item had the same
            // view type, so an adapter never receives a row of another type to convert.
            if (listItemType != listItemLastType) {
                // reset if the item view type changes for the next item
                listItemLastType = listItemType;
                itemView = null;
            }

            // One parent is created lazily and shared, giving getView a parent for layout params
            // without attaching the rows anywhere.
            if (parentLayout == null) {
                parentLayout = new FrameLayout(context);
            }

            itemView = adapter.getView(i, itemView, parentLayout);
            itemView.measure(measureSpecWidth, measureSpecHeight);
            int itemWidth = itemView.getMeasuredWidth();

            if (popupWidth < itemWidth) {
                popupWidth = itemWidth;
            }
        }

        // Zero when the adapter is empty.
        setContentWidth(popupWidth);
    }

    @Override
    public void setAdapter (@Nullable ListAdapter adapter) {
        super.setAdapter(adapter);

        if (adapter != null) {
            updateContentWidth(adapter);
        }
    }

    public PopupListMenu (@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PopupListMenu (@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PopupListMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
