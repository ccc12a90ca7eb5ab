/*
 * Locale condition. It observes the device locale and passes when the language matches one of the
 * configured entries. The listener is called only when the result changes.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.ObjectsUtils;
import com.talsano.surveys.helpers.Observable;

import java.util.List;
import java.util.Locale;

public class LocaleConditionToggle extends ConditionToggle implements Observable.Observer<Locale> {
  private Observable<Locale> localeObservable;
  private final List<String> locales;

  LocaleConditionToggle(List<String> locales, Observable<Locale> localeObservable, Listener listener) {
    super(listener);
    this.locales = locales;
    this.localeObservable = localeObservable;

    localeObservable.addObserver(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LocaleConditionToggle that = (LocaleConditionToggle) o;

    return ObjectsUtils.equals(locales, that.locales) &&
      ObjectsUtils.equals(localeObservable, that.localeObservable);
  }

  @Override
  public void update(Locale data) {
    Boolean previous = conditionPassed;
    // Either form is accepted. For a French locale, "fr" or the English name "French" in the list
    // both pass.
    conditionPassed = locales.contains(data.getLanguage()) || locales.contains(data.getDisplayLanguage(Locale.ENGLISH));

    if (previous != conditionPassed) {
      listener.onConditionToggled();
    }
  }

  @Override
  void clear() {
    // Stops receiving locale changes. Until this is called, the observable keeps a reference to
    // the toggle.
    localeObservable.removeObserver(this);
  }

  @Override
  public int hashCode() {
    return ObjectsUtils.hash(locales, localeObservable);
  }
}
