/*
 * Adds a help line to a TextInputLayout that shows only while its edit text has focus and no error
 * is displayed. setHelpText creates the text view on first use. It then wraps the edit text's
 * current focus listener, so each focus change toggles the help line before the earlier listener
 * runs.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.textfield.TextInputLayout;

public class CustomTextInputLayout extends TextInputLayout {
    private AppCompatTextView helpText;

    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideHelpText() {
        if (helpText != null) {
            helpText.setVisibility(GONE);
        }
    }

    public void setHelpText(int resId) {
        setHelpText(getContext().getString(resId));
    }

    /**
     * The edit text must already be attached, since this reads and replaces its focus listener.
     * The help view is created once and reused, so later calls only change its text. The text
     * starts hidden and appears on the next focus gain.
     */
    public void setHelpText(String error) {
        if (helpText == null) {
            helpText = new AppCompatTextView(getContext());
            TextViewCompat.setTextAppearance(helpText, R.style.InputHelpText);
            helpText.setPadding(getResources().getDimensionPixelOffset(R.dimen.padding_left_input_layout_help),
                    0,
                    0,
                    getResources().getDimensionPixelOffset(R.dimen.padding_bottom_input_layout_help));
            addView(helpText);
        }
        helpText.setText(error);
        hideHelpText();
        OnFocusChangeListener originalListener = getEditText().getOnFocusChangeListener();

        getEditText().setOnFocusChangeListener(new HelpTextFocusListener(originalListener));
    }

    public void showHelpText() {
        // An enabled error takes priority, so the help line stays hidden while an error is
        // displayed.
        if (helpText != null && !isErrorEnabled()) {
            helpText.setVisibility(VISIBLE);
        }
    }

    private class HelpTextFocusListener implements OnFocusChangeListener {
        private OnFocusChangeListener wrappedListener;

        public HelpTextFocusListener(OnFocusChangeListener originalListener) {
            wrappedListener = originalListener;

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showHelpText();
            } else {
                hideHelpText();
            }
            // The listener that was in place before keeps receiving every focus change.
            if (wrappedListener != null) {
                wrappedListener.onFocusChange(v, hasFocus);
            }
        }
    }
}
