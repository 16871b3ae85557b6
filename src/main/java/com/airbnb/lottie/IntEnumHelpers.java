// The app's own helpers for enums that the minifier turned into ints (value = ordinal + 1, with 0
// for null); the minifier placed them in this package. Not part of Lottie.
package com.airbnb.lottie;

public final class IntEnumHelpers {
    private IntEnumHelpers() {
    }

    /** Ordinal of an enum held as its int value. */
    public static int a(int value) {
        return value - 1;
    }

    /** The int values of all constants of an enum with the given number of constants. */
    public static int[] b(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
