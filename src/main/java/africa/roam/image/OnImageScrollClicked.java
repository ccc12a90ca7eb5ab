/*
 * A click listener that moves an ImageViewPager back one page for LEFT and forward one page for
 * RIGHT.
 */
package africa.roam.image;

import android.view.View;

/**
 * Moves the pager one page in the given direction when clicked.
 */
public class OnImageScrollClicked implements View.OnClickListener {

    private ImageViewPager viewPager;
    private Direction direction;

    public OnImageScrollClicked(ImageViewPager viewPager, Direction direction) {
        this.viewPager = viewPager;
        this.direction = direction;
    }

    @Override
    public void onClick(View v) {
        // From page 3, LEFT asks for page 2 and RIGHT asks for page 4.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + (direction == Direction.LEFT ? -1 : 1));
    }

    public enum Direction {
        LEFT, RIGHT
    }
}
