/*
 * Shows a title and value row with an icon. The title, icon and icon tint are read once from XML
 * attributes during construction, while the value is set at runtime. An empty title or value hides
 * its TextView with GONE, so a row without a title shows only the value, and the reverse. Every
 * constructor runs initViews, which inflates the layout, looks up the children and only then
 * applies the attributes.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.ImageViewCompat;

/**
 * A {@link LinearLayout} that displays Key, value attributes in a view
 */
public class PropertyTitleValueView extends LinearLayout {

    private TextView titleView;
    private TextView valueView;

    private ImageView iconView;

    public PropertyTitleValueView(Context context) {
        super(context);
        initViews(null);
    }

    /**
     * Does nothing when the view is built in code with no AttributeSet, so the title, icon and
     * tint keep the values from the inflated layout.
     */
    private void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PropertyTitleValueView);

            if (typedArray != null) {
                // Reads the title from index 2 of the styleable array. The icon comes from index 0
                // and the tint from index 1.
                String title = typedArray.getString(2);
                setPropertyTitle(title);

                int iconResId = typedArray.getResourceId(0, 0);
                setPropertyIcon(iconResId);

                // Falls back to black when no tint is given, so the icon is tinted even without
                // the attribute.
                int iconTint = typedArray.getColor(1, Color.BLACK);
                setIconTint(iconTint);
            }

            typedArray.recycle();
        }
    }

    private void setPropertyTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            // Adds a separator after the label, so a title of "Price" is shown as "Price: ".
            titleView.setText(title + ": ");
        } else {
            titleView.setVisibility(GONE);
        }
    }

    public void setPropertyValue(@StringRes int strRes) {
        // Treats only a positive id as a real resource. Zero goes down the null path and hides the
        // value.
        if (strRes > 0) {
            setPropertyValue(getContext().getString(strRes));
        } else {
            setPropertyValue(null);
        }
    }

    public void setPropertyValue(String value) {
        // Both null and an empty string hide the value view instead of showing blank text.
        if (!TextUtils.isEmpty(value)) {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
        } else {
            valueView.setVisibility(GONE);
        }
    }

    private void setPropertyIcon(@DrawableRes int iconResId) {
        iconView.setImageResource(iconResId);
    }

    public void setIconTint(@ColorInt int tint) {
        // Wraps the single color in a ColorStateList, so the same tint applies in every view
        // state.
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(tint));
    }

    private void initViews(AttributeSet attrs) {

        inflate(getContext(), R.layout.view_property_title_value, this);

        titleView = findViewById(R.id.text_property_title);
        valueView = findViewById(R.id.text_property_value);
        iconView = findViewById(R.id.image_property_icon);

        // Runs last because each setter it calls writes to the child views looked up above.
        applyAttributes(attrs);
    }

    public PropertyTitleValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public PropertyTitleValueView(Context context, @Nullable AttributeSet attrs, int defStyleCompat) {
        super(context, attrs, defStyleCompat);
        initViews(attrs);
    }
}
