/*
 * Extends ViewPager so it reports position changes to one ImagePagerListener. After every
 * setCurrentItem call and on each scroll callback, it recomputes the one-based position, the page
 * count and which scroll arrows should show.
 */
package africa.roam.image;

import africa.roam.image.interfaces.ImagePagerListener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Used in conjuction with ImagePagerAdapter, provides ViewPager callbacks for the dynamic UI.
 */
public class ImageViewPager extends ViewPager {

    private ImagePagerListener listener;

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);

        notifyPageChanged();
    }

    public void notifyPageChanged() {
        int position = getCurrentItem();
        int max = getAdapter().getCount();
        if (listener != null) {
            // Example: with 3 pages on index 2, the listener gets 3 of 3 and the left arrow shows;
            // --max then turns the count into the last index, and since 2 >= 2 the right arrow
            // hides. With no pages, both arrows hide.
            listener.updateImagePosition(position + 1, max);
            if (position == 0) {
                listener.visibilityLeft(INVISIBLE);
            } else {
                listener.visibilityLeft(VISIBLE);
            }

            if (position >= --max) {
                listener.visibilityRight(INVISIBLE);
            } else {
                listener.visibilityRight(VISIBLE);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This callback fires repeatedly while a swipe moves, so the label and arrows follow the
        // page as it settles.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        notifyPageChanged();
    }

    /**
     * Sets the listener notified of page position changes.
     */
    public void setListener(ImagePagerListener listener) {
        this.listener = listener;
    }
}
