package africa.roam.horizontal.ui.views.predicitveinput;

/**
 * States of a predictive input, from typing through to the suggestion result.
 */
public enum State {
    EMPTY,
    TYPING,
    HAS_TEXT,
    HAS_RESULT,
    HAS_NO_RESULT,
    CLEARED,
    MANUAL
}
