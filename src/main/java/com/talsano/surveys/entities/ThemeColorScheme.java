/*
 * Turns a survey's theme map into six ARGB colour ints, reading each colour by name, parsing it
 * with Color.parseColor and falling back to a fixed hex value.
 */
package com.talsano.surveys.entities;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import java.util.Map;

/**
 * A survey's colours, from its theme; a missing colour takes its default.
 */
public class ThemeColorScheme {
    @ColorInt
    public final int backgroundPrimary;
    @ColorInt
    public final int backgroundSecondary;
    @ColorInt
    public final int accent;
    @ColorInt
    public final int textPrimary;
    @ColorInt
    public final int textSecondary;
    @ColorInt
    public final int textAccent;

    public ThemeColorScheme(Map<String, String> theme) {
        backgroundPrimary = color(theme, "background_primary", "#FFFFFF");
        backgroundSecondary = color(theme, "background_secondary", "#F2F2F2");
        accent = color(theme, "accent", "#1E88E5");
        textPrimary = color(theme, "text_primary", "#212121");
        textSecondary = color(theme, "text_secondary", "#616161");
        textAccent = color(theme, "text_accent", "#FFFFFF");
    }

    private static int color(Map<String, String> theme, String name, String defaultColor) {
        // A null map counts as every colour missing, so new ThemeColorScheme(null) gives all six
        // defaults.
        String value = theme != null ? theme.get(name) : null;
        if (value != null) {
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                // Unparseable colour: use the default below.
            }
        }
        // Reached when the name is absent or its value fails to parse; for example "blue" parses
        // by name, while "#12" throws and so gets the default.
        return Color.parseColor(defaultColor);
    }
}
