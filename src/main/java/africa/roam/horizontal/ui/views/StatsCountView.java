/*
 * Shows one statistic as an icon, a title and a count. The icon and title come once from XML
 * attributes through initViews, and the count is set at runtime with setStatCount. All
 * constructors inflate the layout and look up the children before any attribute is applied.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class StatsCountView extends LinearLayout {

    private TextView titleView, countView;
    private ImageView iconView;

    public StatsCountView(Context context) {
        super(context);

        initViews(null);
    }

    private void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_stats, this);

        titleView = findViewById(R.id.text_stat_title);
        countView = findViewById(R.id.text_stat_count);
        iconView = findViewById(R.id.image_stat_icon);

        // Must follow the lookups, because setTitle and setIcon write to those child views.
        applyAttributes(attrs);
    }

    private void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatsView);

            if (typedArray != null) {
                // Index 1 of the styleable array holds the title. Index 0 holds the icon resource,
                // which is 0 when unset.
                String title = typedArray.getString(1);
                setTitle(title);

                int iconResId = typedArray.getResourceId(0, 0);
                setIcon(iconResId);
            }

            typedArray.recycle();
        }
    }

    private void setIcon(int iconResId) {
        iconView.setImageResource(iconResId);
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The argument is shown in the count view despite its name, so a value such as "12" appears as
     * the count.
     */
    public void setStatCount(String title) {
        countView.setText(title);
    }

    public StatsCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public StatsCountView(Context context, AttributeSet attrs, int defStyleCompat) {
        super(context, attrs, defStyleCompat);
        initViews(attrs);
    }
}
