/*
 * Makes a text view act as a toggle between SELECTED and DESELECTED. When selected it shows a
 * tinted background and the selected text color. When deselected it has no background and uses the
 * primary text color. Clicks go through the view itself: setOnClickListener registers this view as
 * the real listener and stores the caller's listener, which is called after the toggle. By default
 * a click can only select; deselecting by click needs setEnableDeselect(true). The colors come
 * from XML attributes or from setSelectedColor.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A selector that acts as a TextView and a Button giving feedback to the user. It can be
 * selected or deselected
 */
public class TextButtonSelector extends AppCompatTextView implements View.OnClickListener {

    public enum State {
        SELECTED,
        DESELECTED
    }

    // used to store a the cached selected drawable to prevent calling often and inflating layout
    private Drawable selectedBackground;
    /**
     * These hold color resource ids, not resolved colors. updateAppearance resolves them through
     * ContextCompat.
     */
    @ColorRes
    private int selectedColorRes, selectedTextColorRes;

    private View.OnClickListener clickListener;
    /**
     * While false, clicks cannot leave SELECTED, but setState and toggleState still can.
     */
    private boolean enableDeselect;
    private State state;

    /**
     * Custom initialisation for view
     */
    public TextButtonSelector(Context context) {
        super(context);
        init(null);
    }

    private void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextButtonSelector);

            if (typedArray != null) {
                // Without these attributes the background tint defaults to transparent and the
                // text color to text_primary.
                int selectedBackgroundTint = typedArray.getResourceId(0, android.R.color.transparent);
                int selectedTextColor = typedArray.getResourceId(1, R.color.text_primary);
                setSelectedColor(selectedBackgroundTint, selectedTextColor);
            }

            typedArray.recycle();
        }
    }


    private void init(@Nullable AttributeSet attrs) {
        applyAttributes(attrs);

        // The state must be set before updateAppearance, because a switch on a null enum throws.
        state = State.DESELECTED;
        enableDeselect = false;
        updateAppearance();
    }

    /**
     * Updates the view background for state changes
     */
    private void updateAppearance() {

        Drawable bg = null;
        // DESELECTED has no case in the switch below, so it keeps these defaults: no background
        // and v2_text_primary.
        int textColor = R.color.v2_text_primary;

        switch (state) {
            case SELECTED: {
                // Built on the first selected render and reused on every later selection. mutate()
                // keeps the tint from changing the shared drawable instance.
                if (selectedBackground == null) {
                    Drawable dbDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_horizontal_selector).mutate();
                    int tintColor = ContextCompat.getColor(getContext(), selectedColorRes);
                    selectedBackground = ViewUtils.tintDrawable(dbDrawable, tintColor);
                }

                bg = selectedBackground;
                textColor = selectedTextColorRes;
                break;
            }
        }

        setBackground(bg);
        setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    @Override
    public void onClick(View v) {
        // For example, with enableDeselect false and the state SELECTED, a click is ignored and
        // the caller's listener is not called.
        if (enableDeselect || state == TextButtonSelector.State.DESELECTED) {
            // toggles state of selector on clicked
            toggleState();

            if (clickListener != null) {
                // Called after the toggle, so the listener sees the new state.
                clickListener.onClick(this);
            }
        }
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // Always registers this view as the platform listener, even for a null argument. A null
        // argument only clears the caller's callback.
        super.setOnClickListener(this);
        this.clickListener = onClickListener;
    }

    public void setSelectedColor(@ColorRes int selectedColor, @ColorRes int selectedTextColor) {
        this.selectedColorRes = selectedColor;
        this.selectedTextColorRes = selectedTextColor;
    }

    /**
     * Sets the current state of the selector
     * @param state New state of the selector
     */
    public void setState (TextButtonSelector.State state) {
        // Setting the same state again skips redrawing.
        if (state != this.state) {
            this.state = state;
            updateAppearance();
        }
    }

    /**
     * Flips the state without checking enableDeselect. That check only applies to clicks.
     */
    public void toggleState() {
        switch (state) {
            case SELECTED: {
                setState(TextButtonSelector.State.DESELECTED);
                break;
            }
            case DESELECTED: {
                setState(TextButtonSelector.State.SELECTED);
                break;
            }
        }
    }

    public TextButtonSelector(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextButtonSelector(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleCompat) {
        super(context, attrs, defStyleCompat);
        init(attrs);
    }

    public void setEnableDeselect(boolean enableDeselect) {
        this.enableDeselect = enableDeselect;
    }
}
