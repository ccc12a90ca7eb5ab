/*
 * Static helpers that animate a view's height to hide or reveal it, and that spin a view about its
 * centre. collapse and expand set the layout height on each animation frame and request a layout,
 * so surrounding views move with it. rotate only changes how the view is drawn. collapse needs the
 * view already measured, and expand needs its parent already laid out, because each reads a size
 * before starting.
 */
package africa.roam.horizontal.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

public class AnimationUtils {

    public static void collapse(final View view, int duration) {
        // The start height is captured once, and each frame removes the elapsed fraction of it.
        // For example, 200 px at 0.25 gives 200 - 50 = 150.
        int origHeight = view.getMeasuredHeight();
        final int height = origHeight;

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The final frame only sets GONE and leaves the layout height at its last
                    // shrunken value; expand overwrites that height when it runs.
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = height - (int) (height * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static void expand(View view, int duration) {
        // Measures at the parent's exact width with unbounded height to get the full content
        // height before the view is shown.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        // The height is set to 1 before the view becomes visible, so it appears nearly collapsed
        // rather than at full size.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Grows linearly with the fraction, e.g. 300 px at 0.5 gives 150. The last frame
                // switches to WRAP_CONTENT so that later content changes can resize the view.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (height * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        anim.setDuration(duration);
        view.startAnimation(anim);
    }

    public static void rotate(View view, int fromDegrees, int toDegrees, int duration) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        // fillAfter keeps the view drawn at toDegrees after the animation ends instead of
        // returning to fromDegrees.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    private AnimationUtils() {
        // Prevent instantiation.
    }
}
