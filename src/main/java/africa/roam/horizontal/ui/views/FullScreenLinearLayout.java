/*
 * Keeps itself hidden until its parent has been laid out with a nonzero height, then takes that
 * height as its minimum and becomes visible.
 */
package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class FullScreenLinearLayout extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    public FullScreenLinearLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setVisibility(GONE);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Runs on each global layout until the parent reports a positive height. It then removes
     * itself so the size is set only once. A null parent or a zero height just waits for the next
     * pass.
     */
    @Override
    public void onGlobalLayout() {
        View parent = (View) getParent();
        if (parent != null) {
            int height = parent.getHeight();
            if (height > 0) {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setMinimumHeight(height);
                setVisibility(VISIBLE);
            }
        }
    }

    public FullScreenLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FullScreenLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
