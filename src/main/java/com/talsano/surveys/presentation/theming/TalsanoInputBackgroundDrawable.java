/*
 * Draws an underline-only input background, accent-colored while the view is focused and
 * textSecondary-colored otherwise.
 */
package com.talsano.surveys.presentation.theming;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.ThemeColorScheme;

public class TalsanoInputBackgroundDrawable extends StateListDrawable {

    public TalsanoInputBackgroundDrawable(Context context, ThemeColorScheme colorScheme) {
        // StateListDrawable picks the first entry that matches, so the focused state must be added
        // before the empty set, which matches any state.
        addState(new int[]{android.R.attr.state_focused}, createUnderlineDrawable(context, colorScheme.accent));
        addState(new int[]{}, createUnderlineDrawable(context, colorScheme.textSecondary));
    }

    private Drawable createUnderlineDrawable(Context context, @ColorInt int color) {
        GradientDrawable underline = new GradientDrawable();
        // The stroke thickness comes from talsano_input_underline_width in whole pixels. It sets
        // both the line height and the negative insets below.
        int underlineHeight = context.getResources().getDimensionPixelSize(R.dimen.talsano_input_underline_width);
        underline.setShape(GradientDrawable.RECTANGLE);
        underline.setStroke(underlineHeight, color);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{underline});
        // Insets left, top and right by the negated stroke width so those sides fall outside the
        // bounds. The bottom edge stays flush with the view's bottom.
        layerDrawable.setLayerInset(0, -underlineHeight, -underlineHeight, -underlineHeight, 0);

        return layerDrawable;
    }


}
