package com.talsano.surveys.helpers;

import java.util.Locale;

/**
 * Conditions are rebuilt on every screen change, so each one is given the default locale as it
 * stands when it is built.
 */
public class LocaleProvider {

    public Observable<Locale> observeLocale() {
        return new Observable<>(Locale.getDefault());
    }
}
