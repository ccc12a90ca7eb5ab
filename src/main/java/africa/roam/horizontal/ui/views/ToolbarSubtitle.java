/*
 * Toolbar header with an image, a title and a subtitle, inflated from a layout and filled through
 * setters that take either strings or resource ids. setCollapsingToolbar separately adjusts where
 * a given CollapsingToolbarLayout places its expanded title.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ToolbarSubtitle extends RelativeLayout {

    private ImageView imageView;
    private TextView subtitleView;
    private TextView titleView;

    public ToolbarSubtitle(Context context) {
        super(context);
        initViews(null);
    }

    public ToolbarSubtitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public ToolbarSubtitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The inflated hierarchy is attached to this view, so the findViewById calls below can
        // find the image and text views.
        inflater.inflate(R.layout.view_toolbar_subtitle, this, true);

        imageView = findViewById(R.id.image_main);
        subtitleView = findViewById(R.id.text_subtitle);
        titleView = findViewById(R.id.text_title);
    }

    private TextView getTextTitle() {
        return titleView;
    }

    public void setCollapsingToolbar(CollapsingToolbarLayout collapsingToolbarLayout) {
        // Only the expanded title's gravity and start margin change; this view is not added to the
        // collapsing layout here.
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.CENTER_VERTICAL);

        // getDimensionPixelOffset converts the dimension to whole pixels, dropping any fraction,
        // since the margin setter takes an int.
        int margin = getContext().getResources()
                .getDimensionPixelOffset(R.dimen.padding_collapsing_toolbar_content);

        collapsingToolbarLayout.setExpandedTitleMarginStart(margin);
    }

    /**
     * Set image
     *
     * @param imageRes image
     */
    public void setImage(@DrawableRes int imageRes) {
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), imageRes));
        // Setting an image also makes the image view visible.
        imageView.setVisibility(VISIBLE);
    }

    /**
     * Set subtitle text.
     *
     * @param subtitleRes subtitle resource
     */
    public void setSubtitle(@StringRes int subtitleRes) {
        setSubtitle(getContext().getString(subtitleRes));
    }

    /**
     * Set title text
     *
     * @param titleRes title
     */
    public void setTitle(@StringRes int titleRes) {
        // TextView resolves the resource itself, which has the same effect as the subtitle
        // overload's getString route.
        titleView.setText(titleRes);
    }

    /**
     * Set subtitle text.
     *
     * @param subtitle subtitle to set
     */
    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    /**
     * Set title text.
     *
     * @param title title to set
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
