/*
 * Builds a state list drawable for a check box from the theme and an icon resource. The checked
 * entry stacks the tinted icon over a filled circle, and the empty-state entry, added last,
 * matches every other state.
 */
package com.talsano.surveys.presentation.theming;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.talsano.surveys.entities.ThemeColorScheme;

/**
 * A 24dp round box: checked it is filled with accent under the icon (a 24dp glyph) in textAccent,
 * unchecked it is a textSecondary ring.
 */
public class TalsanoCheckboxDrawable extends StateListDrawable {

    public TalsanoCheckboxDrawable(Context context, ThemeColorScheme colorScheme, @DrawableRes int checkedIcon) {
        // 24dp converted to pixels; at density 2.0 this gives 48.
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        // Mutated so the tint stays off other drawables loaded from the same resource.
        Drawable icon = DrawableCompat.wrap(AppCompatResources.getDrawable(context, checkedIcon)).mutate();
        DrawableCompat.setTint(icon, colorScheme.textAccent);
        addState(new int[]{android.R.attr.state_checked},
                new LayerDrawable(new Drawable[]{circle(size, colorScheme.accent, colorScheme.accent), icon}));
        addState(new int[]{}, circle(size, Color.TRANSPARENT, colorScheme.textSecondary));
    }

    private static Drawable circle(int size, @ColorInt int fill, @ColorInt int stroke) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setSize(size, size);
        circle.setColor(fill);
        // The ring is a twelfth of the size wide and at least 1px; 48px gives a 4px ring.
        circle.setStroke(Math.max(1, size / 12), stroke);
        return circle;
    }
}
