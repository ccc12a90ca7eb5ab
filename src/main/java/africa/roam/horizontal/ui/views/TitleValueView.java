/*
 * Row showing a title and a value, with optional top and bottom dividers, inflated from a layout
 * and configured from styleable attributes. initViews binds the child views before
 * applyAttributes, since every attribute setter writes to one of them. Text size, bold flags and
 * value colour can only be set from XML; title, value and dividers also have public setters.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * TitleValueView displays a title and a value.
 */
public class TitleValueView extends RelativeLayout {

    private TextView titleView;
    private TextView valueView;

    private View divider;
    private View dividerBottom;

    public TitleValueView(Context context) {
        super(context);
        initViews(null);
    }

    public TitleValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public TitleValueView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    /**
     * Indices are positions in the R.styleable.TitleValueView array: 0 bold title, 1 bold value, 2
     * divider, 3 bottom divider, 4 text size, 6 title, 7 value colour.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs,
                    R.styleable.TitleValueView);

            if (array != null) {
                // Both dividers default to hidden when their attributes are absent.
                showDivider(array.getBoolean(2, false));
                showDividerBottom(
                        array.getBoolean(3, false));
                setTitle(array.getString(6));

                // getDimension returns pixels, or 0 when the attribute is unset, which setTextSize
                // ignores.
                setTextSize(array.getDimension(4, 0));
                setBoldTitle(array.getBoolean(0, false));
                setBoldValue(array.getBoolean(1, false));
                setValueColor(array.getColor(7, 0));
            }

            array.recycle();
        }
    }

    /**
     * Initializes the views inside the control
     * @param attrs attributes supplied
     */
    private void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_title_value, this);

        titleView = findViewById(R.id.text_title);
        valueView = findViewById(R.id.text_value);

        divider = findViewById(R.id.view_divider);
        dividerBottom = findViewById(R.id.view_divider_bottom);

        applyAttributes(attrs);
    }

    @SuppressWarnings("ResourceType")
    private void setTextSize(Float textSize) {
        if (textSize > 0 ) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setTitle(@StringRes int titleRes) {
        setTitle(getResources().getString(titleRes));
    }

    public void showDivider(boolean visible) {
        if (visible) {
            divider.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden divider takes no space in the layout.
            divider.setVisibility(GONE);
        }
    }

    /**
     * Show view bottom divider.
     * @param visible visible.
     */
    public void showDividerBottom(boolean visible) {
        if (visible) {
            dividerBottom.setVisibility(VISIBLE);
        } else {
            dividerBottom.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private void setBoldTitle(boolean isBoldTitle) {
        if (isBoldTitle) {
            // Only adds bold on top of the current typeface; passing false leaves the typeface as
            // it was.
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        }
    }

    private void setBoldValue(boolean isBoldValue) {
        if (isBoldValue) {
            valueView.setTypeface(valueView.getTypeface(), Typeface.BOLD);
        }
    }

    private void setValueColor(@ColorInt int color) {
        // Zero is treated as unset, so a colour value of 0 cannot be applied through this path.
        if (color != 0) {
            valueView.setTextColor(color);
        }
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

}
