package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A custom view that handles displaying the percentage that the user has completed a form
 */
public class ProgressFormCompletion extends RelativeLayout {

    /**
     * Represents the different states of the completion view for complete, percentage or empty state
     */
    private enum CompletionState {
        COMPLETE, EMPTY, PERCENTAGE
    }

    /**
     * Current state of the view
     */
    private CompletionState state;

    private ProgressBar progressBar;
    private TextView percentageText;

    private ImageView completeImage;
    private ImageView emptyImage;


    /**
     * Custom constructor
     * @param context Context of initialization
     */
    public ProgressFormCompletion(Context context) {
        super(context);
        init(null);
    }


    /**
     * Initialisation method called in every constructor
     * @param attrs (optional) Attributes set on the view
     */
    private void init (AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_progress_form_completion, this, true);

        // The state starts as EMPTY, so applyVisibility runs only once the computed state differs;
        // until then the visibility set in the layout file is what shows.
        state = CompletionState.EMPTY;
        progressBar = findViewById(R.id.progress_bar);
        percentageText = findViewById(R.id.text_percentage);

        completeImage = findViewById(R.id.image_complete);
        emptyImage = findViewById(R.id.image_empty);

        updateState();
    }

    private void updateState () {
        CompletionState tempState;

        int maxProgress = progressBar.getMax();
        int currentProgress = progressBar.getProgress();
        // Truncated to a whole percentage: 2 of 3 gives 66.67, shown as 66. When max is 0 the
        // division gives NaN or infinity, but the EMPTY branch below is chosen first so that value
        // is never used.
        float perc = currentProgress / (float)maxProgress;
        perc *= 100f;
        int percentage = (int) perc;

        if (maxProgress <= 0) {
            // assigning an empty state if the max value isn't valid
            tempState = CompletionState.EMPTY;
        } else if (percentage >= 100) {
            // assigning 100% complete if progress is complete
            tempState = CompletionState.COMPLETE;
        } else {
            // assigning percentage complete image
            tempState = CompletionState.PERCENTAGE;

            // The text is refreshed only in the PERCENTAGE state; COMPLETE and EMPTY leave the
            // last value in place but hidden.
            String percStr = getContext().getString(R.string.text_progress_form_completion_percentage, percentage);
            percentageText.setText(percStr);
        }

        // applying states if new
        if (state != tempState) {
            state = tempState;
            applyVisibility();
        }
    }

    /**
     * Applies visibility states to the view based on current state
     */
    private void applyVisibility() {
        // Everything is hidden first so exactly one group ends up visible per state.
        int gone = View.GONE;

        progressBar.setVisibility(gone);
        percentageText.setVisibility(gone);

        completeImage.setVisibility(gone);
        emptyImage.setVisibility(gone);

        switch (state) {
            case COMPLETE: {
                completeImage.setVisibility(View.VISIBLE);
                break;
            }
            case PERCENTAGE: {
                progressBar.setVisibility(View.VISIBLE);
                percentageText.setVisibility(View.VISIBLE);
                break;
            }
            case EMPTY: {
                emptyImage.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Resets the view progress and max values and updates the state
     */
    public void reset () {
        // A max of 0 is what selects the EMPTY state.
        progressBar.setMax(0);
        progressBar.setProgress(0);
        updateState();
    }

    /**
     * Sets a new max value on the progress bar and updates the text
     * @param max Maximum value of the {@link #progressBar}
     */
    public void setMax (final int max) {
        progressBar.setMax(max);
        updateState();
    }

    /**
     * Sets a new progress value on the progress bar and updates the text
     * @param newProgress New progress value to set on the {@link #progressBar}
     */
    public void setProgress (final int newProgress) {
        int progress = newProgress;
        // Clamps to the range 0 to max; progress 12 with max 10 becomes 10. The bound is the
        // current max, so call setMax first when raising both.
        if (progress > progressBar.getMax()) {
            progress = progressBar.getMax();
        } else if (progress < 0) {
            progress = 0;
        }

        progressBar.setProgress(progress);
        updateState();
    }

    /**
     * Increases the max progress value
     * @param increaseBy Amount to increase the max value by
     */
    public void increaseMax(int increaseBy) {
        // A negative increaseBy lowers the max; the progress is not clamped here.
        setMax(progressBar.getMax() + increaseBy);
    }

    /**
     * Increases the progress value
     * @param increaseBy Amount to increase the progress value by
     */
    public void increaseProgress(int increaseBy) {
        // Goes through setProgress, so overshooting stops at max and undershooting at 0.
        setProgress(progressBar.getProgress() + increaseBy);
    }

    /**
     * Decreases the progress value
     * @param decreaseBy Amount to decrease the progress value by
     */
    public void decreaseProgress(int decreaseBy) {
        setProgress(progressBar.getProgress() - decreaseBy);
    }

    /**
     * Constructor to be used by parent {@link View} classes
     * @param context {@link Context} of initialization
     * @param attrs XML attributes set on the view
     */
    public ProgressFormCompletion(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    /**
     * Constructor with an explicit parent style resource
     * @param context {@link Context} of initialization
     * @param attrs XML attributes set on the {@link android.view.View}
     * @param defStyle Style resource to be used as the parent style
     */
    public ProgressFormCompletion(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

}
