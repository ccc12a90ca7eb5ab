package com.talsano.surveys;

import java.util.Arrays;

/**
 * Null-safe equality and hashing for the condition toggles.
 */
public final class ObjectsUtils {

    private ObjectsUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
