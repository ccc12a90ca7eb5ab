package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ElementCreditSavingMinMaxBinding;
import africa.roam.horizontal.utils.FormatUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * Draws a semicircular progress arc with min and max labels below its ends, sizes its own height
 * to fit the arc and labels, and adds a square container inside the arc for callers to fill.
 */
public class ProgressSemiCircle extends RelativeLayout {

    // dependent on the stroke width so that the two will fit together
    private int strokeWidth = 40;
    /**
     * Insetting the arc by half the stroke keeps the whole stroke inside the view: 40 gives 20.
     */
    private int padding = strokeWidth / 2;

    // height of the min and max text views
    private int textHeight = 0;

    private TextView minText, maxText;

    private int backgroundColor, foregroundColor;

    // percentage of the progress circle
    private float percent, minPercent = 0, maxPercent = 100;
    // angle of the progress semi circle
    private int angle = 15;

    private LoadCompleteListener loadCompleteListener;
    private PercentChangedListener percentChangedListener;
    private Timer animationTimer;

    public ProgressSemiCircle(@NonNull @NotNull Context context) {
        super(context);
        init(null);
    }

    private void addCompletionLayout (int containerWidth, int containerHeight) {
        // setup of layout
        FrameLayout completionLayout = new FrameLayout(getContext());

        // setup of positioning
        LayoutParams layoutParams = new LayoutParams(containerWidth, containerHeight);
        // Anchored bottom-centre, so the container's height is measured up from the view's bottom
        // into the arc.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);

        completionLayout.setLayoutParams(layoutParams);

        // adding to view, needed for further calculation
        addView(completionLayout);

        // calling on load complete event with container
        if (loadCompleteListener != null) {
            // The container is already attached here, so the listener can add children to it.
            loadCompleteListener.onLoadComplete(completionLayout);
        }
    }

    private RectF getProgressBarRectF () {
        // Both sides use the measured width so the oval is always a circle, even though the height
        // is later set shorter than the width.
        return new RectF(
                padding,
                padding,
                getMeasuredWidth() - padding,
                getMeasuredWidth() - padding
        );
    }

    private void addLabels() {
        minText = createLabel(ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM);
        maxText = createLabel(ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);

        addView(minText);
        addView(maxText);

        // Only minText is observed; both labels come from the same layout, so its height stands
        // for both.
        minText.getViewTreeObserver().addOnGlobalLayoutListener(new TextViewLayoutListener(minText));
    }

    /**
     * Creates the label TextView with specific positioning
     * @param layoutDir {@link RelativeLayout} rules applied to the label
     * @return TextView with the label layout applied
     */
    private TextView createLabel (Integer... layoutDir) {

        ElementCreditSavingMinMaxBinding dataBinding = ElementCreditSavingMinMaxBinding.inflate(LayoutInflater.from(getContext()));
        TextView textView = dataBinding.getRoot();

        // setup of positioning
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (Integer dirRule : layoutDir) {
            layoutParams.addRule(dirRule, TRUE);
        }
        textView.setLayoutParams(layoutParams);

        // Top padding of half the stroke pushes the label text below the end of the arc stroke.
        textView.setPadding(0, padding, 0, 0);

        return textView;
    }

    private Paint createPaint(int color, int strokeWidth) {
        Paint paint = new Paint();

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE); // to fill or not to fill
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND); // caps style have no effect on style fill...so we don't care

        return paint;
    }

    private void init(AttributeSet attrs) {

        addLabels();

        // Keeps firing on every layout until the label height is known, then resizes once.
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutMeasureListener());

        setBackgroundColor(Color.TRANSPARENT);

        // Fixed colours are used when drawn in the layout editor.
        if (!isInEditMode()) {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.v2_progress_semi_circle_background);
            foregroundColor = ContextCompat.getColor(getContext(), R.color.v2_progress_semi_circle_foreground);
        } else {
            // for testing and displaying in editor
            backgroundColor = Color.BLACK;
            foregroundColor = Color.WHITE;
        }
    }

    @Override
    protected void onDraw (Canvas canvas) {
        // adding inverse angle to the degrees to complete the semi circle
        float progressBarDegrees = 180 + (2 * angle);
        // The arc spans 180 plus twice the angle, 210 degrees for angle 15, starting at 165
        // degrees and passing over the top to end 15 degrees below the right-hand horizontal. With
        // maxPercent 100 and percent 50 the active arc is 105 degrees.
        float progressDegrees = (progressBarDegrees / maxPercent) * percent;

        // background progress bar
        canvas.drawArc(getProgressBarRectF(), 180 - angle, progressBarDegrees, false, createPaint(backgroundColor, strokeWidth));

        // active progress bar
        canvas.drawArc(getProgressBarRectF(), 180 - angle, progressDegrees, false, createPaint(foregroundColor, strokeWidth));
    }

    /**
     * Sets the label min and max values of the progress bar and updates the label values
     * @param minPercent The minimum percentage of the progress bar
     * @param maxPercent The maximum percentage of the progress bar
     */
    public void setMinMaxPercent (float minPercent, float maxPercent) {

        String minTxt = getContext().getString(R.string.text_percent, FormatUtils.formatFloat(minPercent));
        minText.setText(minTxt);

        String maxTxt = getContext().getString(R.string.text_percent, FormatUtils.formatFloat(maxPercent));
        maxText.setText(maxTxt);

        this.minPercent = minPercent;
        this.maxPercent = maxPercent;
    }

    /**
     * Set the percentage of the progress bar. Make sure {@link #setMinMaxPercent(float, float)} has been set prior
     * @param percent percentage to set on the progress bar
     */
    public void setPercent (float percent) {
        this.percent = percent;

        if (percentChangedListener != null) {
            percentChangedListener.onPercentChange(percent);
        }

        // postInvalidate can be called from any thread, which the animation needs since it calls
        // this from the Timer thread; the percent listener then also runs on that thread.
        postInvalidate();
    }


    /**
     * Set the percentage of the progress bar with an animation gradually building up to the percentage.
     * Note: Make sure {@link #setMinMaxPercent(float, float)} has been set prior, especially for domian
     *        logic such as for credit score, etc.
     * @param percent percentage to set on the progress bar
     */
    public void setPercentWithAnimation (final float percent) {
        if (animationTimer != null) {
            // Cancelling the previous timer stops two animations from stepping the same value at
            // once.
            animationTimer.cancel();
        }

        animationTimer = new Timer();

        animationTimer.scheduleAtFixedRate(new TimerTask() {
            // Steps one whole percent per 15 ms tick from the truncated current value towards
            // floor of the target; 0 to 80 takes about 81 ticks, about 1.2 s. The final tick sets
            // the exact fractional value and stops.
            int current = (int)ProgressSemiCircle.this.percent;
            Double target = Math.floor(percent);

            @Override
            public void run() {
                if (current > target) {
                    // Post-decrement passes the value before the step, so the first tick re-sends
                    // the starting value.
                    setPercent(current--);
                } else if (current < target) {
                    setPercent(current++);
                } else {
                    setPercent(percent);
                    cancel();
                }
            }
        }, 0, 15);
    }


    /**
     * Generic constructor
     * @param context Context of initialization
     * @param attrs Attributes set on the {@link View}
     */
    public ProgressSemiCircle(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Generic constructor
     * @param context Context of initialization
     * @param attrs Attributes set on the {@link View}
     * @param defStyleAttr Style resource to be used for default styles
     */
    public ProgressSemiCircle(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setLoadCompleteListener(LoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    public void setPercentChangedListener(PercentChangedListener percentChangedListener) {
        this.percentChangedListener = percentChangedListener;
    }

    /**
     * Listener to handle when the text views have a new height. This is only done at first draw
     */
    private class TextViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private TextView textView;

        public TextViewLayoutListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onGlobalLayout() {
            // Removed first so the height is read only once.
            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            textHeight = textView.getMeasuredHeight();
            postInvalidate();
        }
    }

    /**
     * Custom listener for handling a new measured size and position of the view, to be able to fit
     * the labels based on the measured {@link #textHeight}
     */
    private class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {

            if (textHeight > 0) {
                int radius = getMeasuredWidth() / 2;
                int horizontalContainerWidth = getMeasuredWidth() - (padding * 2);

                // Width 400 gives radius 200 and yOffset 51, the drop of the arc ends below the
                // centre line; with textHeight 40 the view becomes 291 high.
                int yOffset = (int) (radius * Math.sin(Math.toRadians(angle)));
                int actualHeight = radius + yOffset + textHeight;

                // Removed before setLayoutParams, since that triggers another layout pass which
                // would otherwise add a second completion container.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // complete custom height of for positioning of the views
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = actualHeight;
                setLayoutParams(params);

                // creating a completion layout that scales to be the width of the radius of the circle
                int completionArea = horizontalContainerWidth * horizontalContainerWidth / 2;
                int completionSizeLength = (int)Math.sqrt(completionArea);
                // Half the square plus the part below the centre line; with the numbers above 127
                // + 51 + 40 = 218, so the container's top sits half a square above the centre
                // line.
                int completionBottomMargin = (completionSizeLength / 2) + yOffset + textHeight;
                addCompletionLayout(completionSizeLength, completionBottomMargin);
            }
        }
    }

    /**
     * Listener for when the load is completed so that additional content can be added
     * outside the constraint of the progress bar
     */
    public interface LoadCompleteListener {
        /**
         * Event called when the progress bar and the labels are loaded
         * @param container The FrameLayout used to contain the layout
         */
        void onLoadComplete (FrameLayout container);
    }

    /**
     * Listener for when the percent changes so that additional content can be added to reflect changes
     */
    public interface PercentChangedListener {
        void onPercentChange (float newPercent);
    }
}
