/*
 * Builds a rounded button background as a ripple. Its content is an accent-colored rectangle and
 * its mask is a matching black rectangle, both using the talsano_button_radius corner radius. The
 * ripple itself is drawn in the scheme's secondary background color. The constructor delegates to
 * static factories because the super call must be its first statement.
 */
package com.talsano.surveys.presentation.theming;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.talsano.surveys.R;
import com.talsano.surveys.entities.ThemeColorScheme;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TalsanoButtonRippleDrawable extends RippleDrawable {
    public TalsanoButtonRippleDrawable(Context context, ThemeColorScheme colorScheme) {
        super(createRippleColorStateList(colorScheme), createAccentDrawable(context, colorScheme), createMaskDrawable(context));
    }

    @NonNull
    private static GradientDrawable createCornerDrawable(Context context) {
        GradientDrawable accentDrawable = new GradientDrawable();
        accentDrawable.setShape(GradientDrawable.RECTANGLE);
        accentDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.talsano_button_radius));
        return accentDrawable;
    }

    /**
     * A single empty state set matches every state, so the ripple uses backgroundSecondary
     * whatever state the view is in.
     */
    private static ColorStateList createRippleColorStateList(ThemeColorScheme colorScheme) {
        return new ColorStateList(
                new int[][]{
                        new int[]{}
                },
                new int[]{
                        colorScheme.backgroundSecondary,
                }
        );
    }

    private static Drawable createAccentDrawable(Context context, ThemeColorScheme colorScheme) {
        GradientDrawable accentDrawable = createCornerDrawable(context);
        accentDrawable.setColor(colorScheme.accent);
        return accentDrawable;
    }

    /**
     * The mask's color is never drawn. Only its shape, including the rounded corners, limits where
     * the ripple shows.
     */
    private static Drawable createMaskDrawable(Context context) {
        GradientDrawable maskDrawable = createCornerDrawable(context);
        maskDrawable.setColor(Color.BLACK);
        return maskDrawable;
    }
}
