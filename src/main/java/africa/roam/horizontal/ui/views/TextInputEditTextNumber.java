/*
 * Numeric text field that rewrites its own text after each edit into a fixed-decimal number with
 * an optional prefix and suffix. NumberFormatWatcher keeps only the digits, scales them by the
 * decimal count and formats them through a DecimalFormat built from the current prefix, suffix and
 * decimal settings, so typed digits shift in from the right. getValue reverses this by stripping
 * the prefix and suffix and parsing what remains. Focus changes add a placeholder zero when an
 * empty field gains focus and clear a zero value otherwise.
 */
package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.material.textfield.TextInputEditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class TextInputEditTextNumber extends TextInputEditText {

    /**
     * Hold the prefix and suffix as they appear in the text, including the separating space; they
     * drive both the format pattern and getValue's stripping.
     */
    private String suffixWithSpace;
    private String prefixWithSpace;
    private String prefix;
    private String suffix;
    /**
     * Digits shown after the decimal point; 0 means whole numbers.
     */
    private int numberDecimals;

    public TextInputEditTextNumber(Context context) {
        super(context);
        initialize();
    }

    public TextInputEditTextNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TextInputEditTextNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        addTextChangedListener(new NumberFormatWatcher());

        prefix = "";
        suffix = "";
        prefixWithSpace = "";
        suffixWithSpace = "";
        numberDecimals = 0;
    }

    private void moveCursorBeforeSuffix() {
        if (!TextUtils.isEmpty(suffixWithSpace)) {
            // Placing the cursor before the suffix keeps the next typed digit inside the number
            // rather than after the suffix.
            setSelection(length() - suffixWithSpace.length());
        }
    }

    /**
     * Returns 0 instead of throwing when the text does not parse, which includes an empty field.
     */
    public Double getValue() {

        Double d = 0d;

        try {
            // The locale's decimal separator is turned into '.' because Double.parseDouble only
            // accepts '.'.
            d = Double.parseDouble(getText().toString()
                    .replace(prefixWithSpace, "")
                    .replace(suffixWithSpace, "")
                    .replace(DecimalFormatSymbols.getInstance().getDecimalSeparator(), '.')
                    .trim());
        } catch (NumberFormatException ex) {
            Log.e("TextInputEditTextPrefix", ex.getMessage(), ex);
        }

        return d;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // With a prefix or suffix set, an empty focused field gets "0", which the watcher formats,
        // for example to "0.00 kg" with suffix "kg" and two decimals.
        if (focused && TextUtils.isEmpty(getText())) {
            if (!TextUtils.isEmpty(suffixWithSpace)
                || !TextUtils.isEmpty(prefixWithSpace)) {
                setText("0");
            }
        } else {
            // Reached on blur and on focus with existing text; a zero value clears the field, and
            // the watcher then empties the editable.
            if (getValue() == 0d) {
                setText(null);
            }
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        // Takes effect at the next text change; text already shown keeps the old prefix until the
        // watcher runs again.
        this.prefixWithSpace = prefix + " ";
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        this.suffixWithSpace = " " + suffix;
    }

    private class NumberFormatWatcher implements  TextWatcher {

        /**
         * Guards against re-entry, because editable.replace below fires this watcher again.
         */
        private boolean formatting = false;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }


        /**
         * Example: two decimals with suffix "kg" gives the pattern "0.00' kg'", while zero
         * decimals gives "##". The quotes make DecimalFormat treat the prefix and suffix as
         * literal text.
         */
        private NumberFormat buildFormat() {
            String df = "";

            //Number pattern
            if (numberDecimals > 0) {
                df += "0.";

                for (int ii = 0; ii < numberDecimals; ii++) {
                    df += "0";
                }
            } else {
                df += "##";
            }

            if (!TextUtils.isEmpty(prefixWithSpace)) {
                df = "'" + prefixWithSpace + "'" + df;
            }

            if (!TextUtils.isEmpty(suffixWithSpace)) {
                df += "'" + suffixWithSpace + "'";
            }

            return new DecimalFormat(df);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!formatting) {
                formatting = true;
                String str = editable.toString();

                // Only applies while the field is unfocused, such as text set from code, where a
                // '.' marks real decimals rather than digits being typed.
                if (str.contains(".") && !hasFocus()) {
                    // adjust decimals if there is no focus on the field
                    if (numberDecimals == 0) {
                        // Example: "5.7" with zero decimals becomes "5".
                        str = str.substring(0, str.indexOf("."));
                    } else {
                        //Decimals
                        int occurrencesDecimals = str.substring(str.indexOf(".") + 1).length();
                        // Example: two decimals and "5.5" pads to "5.50", giving digits "550" and
                        // the value 5.50 below.
                        for (int ii = occurrencesDecimals; ii < numberDecimals; ii++) {
                            str += "0";
                        }
                        if (occurrencesDecimals > numberDecimals) {
                            // Example: two decimals and "1.239" is cut to "1.23".
                            str = str.substring(0, str.indexOf(".") + 1 + numberDecimals);
                        }
                    }
                }

                // Removing every non-digit also removes the prefix, suffix and decimal separator
                // left by the previous formatting.
                str = str.replaceAll("\\D", "");

                NumberFormat format = buildFormat();
                try {
                    Double valor = Double.parseDouble(str);
                    if (numberDecimals > 0) {
                        // Example: digits "1234" with two decimals give 1234 / 100 = 12.34, shown
                        // as "12.34 kg" with suffix "kg"; typing 5 before the suffix yields digits
                        // "12345" and 123.45.
                        Double cien = Math.pow(10, numberDecimals);
                        valor = valor / cien;
                    }
                    String numberFormat = format.format(valor);
                    editable.replace(0, editable.length(), numberFormat);
                    moveCursorBeforeSuffix();
                } catch (NumberFormatException nfe) {
                    // An empty digit string fails to parse, so the field is emptied.
                    editable.clear();
                }

                formatting = false;
            }

        }
    }

    /**
     * Get the number of decimals to display
     *
     * @return int decimals
     */
    public int getNumberDecimals() {
        return numberDecimals;
    }

    /**
     * Get the prefix for the number.
     *
     * @return String prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Get the suffix for the number
     *
     * @return String suffix
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * Set the number of decimals to display
     *
     * @param numberDecimals number to display
     */
    public void setNumberDecimals(int numberDecimals) {
        this.numberDecimals = numberDecimals;
    }

}
