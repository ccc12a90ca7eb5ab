/*
 * Builds a two-entry color state list. States are matched in order, so the empty set, placed last,
 * acts as the default for any view that is not selected.
 */
package com.talsano.surveys.presentation.theming;

import android.content.res.ColorStateList;

import com.talsano.surveys.entities.ThemeColorScheme;

/**
 * Option text: accent while selected, textSecondary otherwise.
 */
public class SelectableTextColorStates extends ColorStateList {
    public SelectableTextColorStates(ThemeColorScheme colorScheme) {
        super(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        }, new int[]{
                colorScheme.accent,
                colorScheme.textSecondary
        });
    }
}
