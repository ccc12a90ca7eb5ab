/*
 * Vertical label pair that inflates a layout holding a title and a value text view and sets each
 * through simple setters. The title can also come from a styleable attribute.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class TitleValueVerticalView extends LinearLayout {

    private TextView titleView;
    private TextView valueView;

    public TitleValueVerticalView(Context context) {
        super(context);
        initViews(null);
    }

    public TitleValueVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public TitleValueVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.TitleValueVerticalView);

            if (a != null) {
                // Index 0 of the styleable is the title; when the attribute is absent getString
                // returns null and the title is left empty.
                setTitle(a.getString(0));
            }

            a.recycle();
        }
    }

    private void initViews(@Nullable AttributeSet attrs) {
        // Inflation and binding must come before applyAttributes, because setTitle writes to
        // titleView.
        inflate(getContext(), R.layout.view_title_value_vertical, this);

        titleView = findViewById(R.id.text_title);
        valueView = findViewById(R.id.text_value);

        applyAttributes(attrs);
    }

    public void setTitle(@StringRes int titleRes) {
        // Resolves the resource to a string and defers to the String overload.
        setTitle(getResources().getString(titleRes));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
