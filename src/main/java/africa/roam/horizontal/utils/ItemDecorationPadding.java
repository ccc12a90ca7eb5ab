package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given size between the items of a list, along its orientation.
 */
public class ItemDecorationPadding extends RecyclerView.ItemDecoration {

    public enum Size {
        SMALL(R.dimen.v2_padding_small),
        MEDIUM(R.dimen.v2_padding_medium);

        @DimenRes
        private int mDimenResId;

        Size(@DimenRes int dimenResId) {
            mDimenResId = dimenResId;
        }
    }

    private int padding;
    private int orientation;

    /**
     * orientation is RecyclerView.HORIZONTAL or RecyclerView.VERTICAL.
     */
    public ItemDecorationPadding(Context context, int orientation, Size size) {
        this.padding = context.getResources().getDimensionPixelSize(size.mDimenResId);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first item gets no gap before it.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.top = padding;
            } else {
                outRect.left = padding;
            }
        }
    }
}
