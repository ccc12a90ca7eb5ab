/*
 * Stacks a label over a single-line EditText and styles both from a theme scheme. applyColorScheme
 * stores the label color so that clearError can restore it after setError paints it red.
 */
package com.talsano.surveys.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.theming.TalsanoInputBackgroundDrawable;

/**
 * A labelled one-line text field of a form. setError turns the label red until clearError.
 */
public class TalsanoInput extends LinearLayout {
    private final TextView label;
    private final EditText input;
    /**
     * Set by applyColorScheme; clearError restores this value.
     */
    private int labelColor;

    public TalsanoInput(Context context) {
        super(context);
        setOrientation(VERTICAL);
        label = new TextView(context);
        input = new EditText(context);
        input.setSingleLine(true);
        addView(label);
        addView(input);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    /**
     * A type given without a class, such as TYPE_TEXT_VARIATION_EMAIL_ADDRESS, is taken as text.
     */
    public void setInputType(int inputType) {
        // For example, TYPE_TEXT_VARIATION_EMAIL_ADDRESS alone has no class bits, so
        // TYPE_CLASS_TEXT is added; TYPE_CLASS_NUMBER already has class bits and passes through
        // unchanged.
        input.setInputType((inputType & InputType.TYPE_MASK_CLASS) == 0 ? inputType | InputType.TYPE_CLASS_TEXT : inputType);
    }

    public void applyColorScheme(ThemeColorScheme colorScheme) {
        labelColor = colorScheme.textPrimary;
        label.setTextColor(labelColor);
        input.setTextColor(colorScheme.textSecondary);
        // Keeps the color bits and clears every alpha bit but the top one, so an opaque color ends
        // at alpha 0x80, about half, while a color with alpha below 0x80 becomes fully
        // transparent.
        input.setHintTextColor(colorScheme.textSecondary & 0x80FFFFFF);
        input.setBackground(new TalsanoInputBackgroundDrawable(getContext(), colorScheme));
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setError() {
        label.setTextColor(Color.RED);
    }

    public void clearError() {
        label.setTextColor(labelColor);
    }
}
