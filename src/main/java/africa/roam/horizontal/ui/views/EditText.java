/*
 * Composes a titled text input from an inflated binding made of a title text and a
 * TextInputLayout. It adds required-field marking, error display, spinner styling and optional
 * tap-to-open behaviour. XML attributes are applied once in init, and the view watches its own
 * edit text so that edits can clear errors. Validation is pull-based: callers invoke isValid,
 * while an optional ValidationListener decides what happens on each keystroke. The picker
 * subclasses override init and isValid.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ViewEdittextBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import org.jetbrains.annotations.NotNull;

public class EditText extends LinearLayout implements TextWatcher {
    private ValidationListener validationListener;
    private ViewEdittextBinding binding;
    private boolean required;
    private boolean asSpinner;
    private String apiKey;
    private boolean hasClickListener = false;

    public EditText(@NonNull @NotNull Context context) {
        super(context);
        init(null);
    }

    public EditText(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditText(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Uses &= rather than a short-circuit so every field runs isValid and shows its own error,
     * even after one has already failed.
     */
    public static boolean isValid(EditText... fields) {
        boolean valid = true;
        for (EditText field : fields) {
            valid &= field.isValid();
        }
        return valid;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public android.widget.EditText getEditText() {
        return binding.inputMain.getEditText();
    }

    public String getText() {
        return binding.inputMain.getEditText().getText().toString();
    }

    public String getTitle() {
        return binding.textTitle.getText().toString();
    }

    public boolean hasError() {
        return binding.inputMain.isErrorEnabled();
    }

    protected boolean isRequired() {
        return this.required;
    }

    /**
     * Returning true takes the touch stream away from the children, so while a click listener is
     * set the inner edit text does not receive touches and the tap goes to this view's listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return hasClickListener;
    }

    /**
     * With a listener set, the listener alone decides how errors change while typing. Without one,
     * any edit clears a showing error so that isValid can pass again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (validationListener != null) {
            validationListener.onTextChanged(s, this);
        } else {
            // No validation listener, so clear any existing error on edit
            if (hasError()) {
                setError(null);
            }
        }
    }

    public void setAsArea(boolean asArea) {
        if (asArea) {
            binding.inputMain.getEditText().setLines(5);
        }
    }

    /**
     * Input type 0 is InputType.TYPE_NULL, so no keyboard appears and the field only displays the
     * chosen value. Turning spinner mode off clears the drawable only when the custom icon is in
     * use, leaving other end icon modes untouched.
     */
    public void setAsSpinner(boolean asSpinner) {
        this.asSpinner = asSpinner;
        if (asSpinner) {
            binding.inputMain.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
            binding.inputMain.setEndIconDrawable(R.drawable.v2_ic_drop_down_arrow);
            setInputType(0);
        } else {
            if (binding.inputMain.getEndIconMode() == TextInputLayout.END_ICON_CUSTOM)
                binding.inputMain.setEndIconDrawable(null);
        }
    }

    public void setApiKey(String keyName) {
        this.apiKey = keyName;
    }

    @Override
    public void setEnabled(boolean enabled) {
        binding.inputMain.setEnabled(enabled);
        binding.inputMain.getEditText().setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setEndIconMode(int endIconMode) {
        binding.inputMain.setEndIconMode(endIconMode);
    }

    public void setError(@StringRes int errorId) {
        setError(getContext().getString(errorId));
    }

    /**
     * Null or empty text also disables the error, and hasError and isValid read that enabled flag.
     */
    public void setError(String error) {
        binding.inputMain.setError(error);
        if (!TextUtils.isEmpty(error)) {
            binding.inputMain.setErrorEnabled(true);
        } else {
            binding.inputMain.setErrorEnabled(false);
        }
    }

    /**
     * Applies a keyed error to this field only when its apiKey matches; a field with no apiKey
     * ignores every keyed error.
     */
    public void setError(String apiKey, String error) {
        if (!TextUtils.isEmpty(this.apiKey) && this.apiKey.equals(apiKey)) {
            setError(error);
        }
    }

    /**
     * An empty hint is replaced by one built from the title, with select wording for spinners and
     * type wording otherwise, so the title and spinner flag must be set first.
     */
    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            binding.inputMain.getEditText().setHint(hint);
        } else {
            if (asSpinner) {
                binding.inputMain.getEditText().setHint(getContext().getString(R.string.hint_create_listing_select, getTitle()));
            } else {
                binding.inputMain.getEditText().setHint(getContext().getString(R.string.hint_create_listing_type, getTitle()));
            }
        }
    }

    public void setIcon(@DrawableRes int iconId) {
        if (iconId != 0){
            binding.textTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), iconId), null, null, null);
        }
    }

    public void setInputType(int inputType) {
        binding.inputMain.getEditText().setInputType(inputType);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
        this.hasClickListener = l != null;
    }

    /**
     * Prefixes only the current title, so setTitle must come first; a later setTitle replaces the
     * text and drops the marker.
     */
    public void setRequired(boolean required) {
        this.required = required;
        if (this.required) {
            String title = binding.textTitle.getText().toString();
            if (!TextUtils.isEmpty(title)) {
                binding.textTitle.setText("* " + title);
            }
        }
    }

    public void setText(String text) {
        binding.inputMain.getEditText().setText(text);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.textTitle.setVisibility(VISIBLE);
            binding.textTitle.setText(title);
        } else {
            binding.textTitle.setVisibility(GONE);
        }
    }

    public void validate(ValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    protected String getString(@StringRes int stringId) {
        return getContext().getString(stringId);
    }

    protected String getString(@StringRes int stringId, String... selections) {
        return getContext().getString(stringId, selections);
    }

    /**
     * Attributes are read by their index in the styleable, and the order matters. asSpinner is
     * read before setHint so the generated hint wording matches. The title is set before the hint
     * and the required marker, which both use it. setAsSpinner runs after setInputType so its
     * input type 0 wins. The text watcher is added even for views built in code with no
     * attributes.
     */
    protected void init(AttributeSet attrs) {
        binding = ViewEdittextBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EditText);
            if (typedArray != null) {
                asSpinner = typedArray.getBoolean(2, false);
                setTitle(typedArray.getString(6));
                setHint(typedArray.getString(3));
                setIcon(typedArray.getResourceId(4, 0));
                setInputType(typedArray.getInt(0, InputType.TYPE_CLASS_TEXT));
                setEndIconMode(typedArray.getInt(7, TextInputLayout.END_ICON_NONE));
                setRequired(typedArray.getBoolean(5, false));
                setAsArea(typedArray.getBoolean(1, false));
                setAsSpinner(asSpinner);
                typedArray.recycle();
            }
        }
        binding.inputMain.getEditText().addTextChangedListener(this);
    }

    /**
     * A showing error counts as invalid without rechecking, and it stays until setError clears it.
     * An empty required field gets the generic required error.
     */
    public boolean isValid() {
        if (hasError()) {
            // Already has an error so mark as invalid
            return false;
        }
        if (required) {
            if (TextUtils.isEmpty(getText())) {
                setError(getContext().getString(R.string.error_required_field_generic));
                return false;
            }
        }
        return true;
    }

    /**
     * Called on every text change in place of the default error clearing.
     */
    public interface ValidationListener {
        void onTextChanged(CharSequence s, EditText view);
    }
}
