package com.talsano.surveys.helpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the latest value and hands it to each observer as it subscribes, then to every observer
 * on each change. Observers may subscribe or leave while being notified.
 */
public class Observable<T> {

    public interface Observer<T> {
        void update(T data);
    }

    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;

    public Observable(T value) {
        this.value = value;
    }

    public void addObserver(Observer<T> observer) {
        observers.add(observer);
        T current = value;
        if (current != null) {
            observer.update(current);
        }
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    public void notifyObservers(T value) {
        this.value = value;
        for (Observer<T> observer : observers) {
            observer.update(value);
        }
    }
}
