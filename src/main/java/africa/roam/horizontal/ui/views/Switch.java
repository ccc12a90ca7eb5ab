/*
 * Wraps a switch with an optional title and a state label. The switch's own text shows an enabled
 * or disabled string that follows the checked state. The title comes from an XML attribute and is
 * hidden when empty. A checked-change listener keeps the label current after every change, and
 * getAsApiString turns the state into "yes" or "no" for requests.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ViewSwitchBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class Switch extends LinearLayout {

    private ViewSwitchBinding binding;

    public Switch(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // Inflates and attaches the layout. The binding must exist before setTitle or updateText
        // touch its views.
        binding = ViewSwitchBinding.inflate(LayoutInflater.from(getContext()), this, true);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Switch);

            if (typedArray != null) {
                String title = typedArray.getString(0);
                setTitle(title);
                typedArray.recycle();
            }
        }

        // Registered before any later state change, so both user taps and setChecked calls refresh
        // the label.
        binding.switchMain.setOnCheckedChangeListener(this::onCheckedChanged);

        // Sets the first label directly, because the listener only reacts to changes and not to
        // the starting state.
        updateText();
    }

    public void setTitle (String title) {
        // A null or empty title hides the title view with GONE instead of leaving an empty line.
        if (!TextUtils.isEmpty(title)) {
            binding.textTitle.setVisibility(VISIBLE);
            binding.textTitle.setText(title);
        } else {
            binding.textTitle.setVisibility(GONE);
        }
    }

    private void updateText() {
        // For example, an unchecked switch shows the text_disabled string until it is turned on.
        int resId = binding.switchMain.isChecked()? R.string.text_enabled : R.string.text_disabled;
        binding.switchMain.setText(resId);
    }

    public Switch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public Switch(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        updateText();
    }

    /**
     * Returns a string value confirming the state of the switch in the format required for
     * API calling
     * @return String equivalent of the current switch state
     */
    public String getAsApiString () {
        // Maps the state to the two words the requests expect, for example checked gives "yes".
        return isChecked()? "yes" : "no";
    }

    public boolean isChecked () {
        return binding.switchMain.isChecked();
    }

    public void setChecked (boolean checked) {
        // When the state actually changes, the listener set in init updates the label text.
        binding.switchMain.setChecked(checked);
    }
}
