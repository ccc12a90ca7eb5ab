/*
 * A compound view that inflates one layout holding a progress spinner, a clear button and a search
 * icon. It shows at most one of them, according to the State passed to setState. Every constructor
 * runs initViews, so the three children are found before any setter can touch them. A tap on the
 * clear button is only forwarded to the registered Listener. The view changes no text or state
 * itself, so the owner must clear its input and call setState again.
 */
package africa.roam.horizontal.ui.views.predicitveinput;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageInputPredictive extends FrameLayout {

    private ProgressBar progressBar;
    private ImageView clearImage;
    private Listener listener;
    private State state;
    private ImageView searchIcon;
    /**
     * Read only in the EMPTY case of updateVisibility; false makes the icon INVISIBLE there, so it
     * still takes up its space in the layout.
     */
    private boolean showSearchIcon = true;

    public ImageInputPredictive(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Starts with clear and progress hidden, and then each case picks the single child to show. A
     * null state throws NullPointerException from the switch on the enum, so callers must pass a
     * value.
     */
    private void updateVisibility(State state) {
        int clearVisibility = View.GONE;
        int progressVisibility = View.GONE;
        int searchVisibility = View.VISIBLE;

        switch (state) {
            case EMPTY:
                searchVisibility = showSearchIcon ? View.VISIBLE : View.INVISIBLE;
                break;
            case TYPING:
                searchVisibility = View.GONE;
                progressVisibility = View.VISIBLE;
                break;
            case HAS_TEXT:
            case HAS_RESULT:
            case HAS_NO_RESULT:
                searchVisibility = View.GONE;
                clearVisibility = View.VISIBLE;
                break;
            // Any State not listed above hides all three children.
            default:
                searchVisibility = View.GONE;
                break;
        }

        progressBar.setVisibility(progressVisibility);
        searchIcon.setVisibility(searchVisibility);
        clearImage.setVisibility(clearVisibility);
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_image_input_predictive, this);

        progressBar = findViewById(R.id.progress_search);
        clearImage = findViewById(R.id.image_clear);
        searchIcon = findViewById(R.id.image_search_icon);
        clearImage.setOnClickListener(new ClearClickListener());
    }

    public void setShowSearchIcon(boolean showSearchIcon) {
        this.showSearchIcon = showSearchIcon;

        // This only hides the icon at once; setting true again does not bring it back until the
        // next setState(EMPTY) runs updateVisibility.
        if (!showSearchIcon && searchIcon.getVisibility() == VISIBLE) {
            searchIcon.setVisibility(INVISIBLE);
        }
    }

    public void setState(State state) {
        this.state = state;
        updateVisibility(state);
    }

    public ImageInputPredictive(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageInputPredictive(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Reads the listener field at tap time, so a listener set after inflation still gets clicks;
     * with none set, the tap does nothing.
     */
    private class ClearClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClearClicked();
            }
        }
    }

    public interface Listener {

        void onClearClicked();
    }
}
