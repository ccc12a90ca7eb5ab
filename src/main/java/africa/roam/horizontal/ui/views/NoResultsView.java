/*
 * Shows a full-height scrollable panel for an empty list or grid, with an image, a title, a
 * description, a connectivity note and a retry button. Every constructor runs initViews, which
 * inflates the layout and caches the child views. The setters then change those cached children,
 * and the string-resource overloads resolve the text and pass it to the String versions.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;

/**
 * Displays a message for no results from a list or grid.
 */
public class NoResultsView extends NestedScrollView {

    private FullScreenLinearLayout layoutWrapperContent;

    private ImageView imageMain;

    private Button retryButton;

    private TextView titleView, descriptionView, connectivityView;

    public NoResultsView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        // Makes the scroll child stretch to the viewport height, so short content can still fill
        // the screen.
        setFillViewport(true);

        // Attaches the layout to this view. The findViewById lookups below only succeed after this
        // step.
        inflate(getContext(), R.layout.view_no_results, this);

        imageMain = findViewById(R.id.image_main);

        titleView = findViewById(R.id.text_title);
        descriptionView = findViewById(R.id.text_description);
        connectivityView = findViewById(R.id.text_connectivity);
        retryButton = findViewById(R.id.button_retry);
        layoutWrapperContent = findViewById(R.id.layout_wrapper_content);
    }

    public void setButtonRetryVisible(boolean visible) {
        // INVISIBLE keeps the space of both views, so the layout does not shift when retry is
        // toggled. The retry button and the connectivity text always show and hide together.
        retryButton.setVisibility(visible? VISIBLE : INVISIBLE);
        connectivityView.setVisibility(visible? VISIBLE : INVISIBLE);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Resolves the resource through the context and reuses the String overload, so both paths set
     * the text the same way.
     */
    public void setDescription(@StringRes int strRes) {
        setDescription(getContext().getString (strRes));
    }

    public void setTitle(@StringRes int strRes) {
        setTitle(getContext().getString (strRes));
    }

    public NoResultsView (Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public NoResultsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    /**
     * Gives callers the inner content wrapper so they can adjust or extend what the panel holds.
     */
    public FullScreenLinearLayout getLayoutWrapperContent() {
        return layoutWrapperContent;
    }

    public void setImageMain (int resId) {
        imageMain.setImageResource(resId);
    }

    public void setOnRetryClick (View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
