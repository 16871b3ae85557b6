/*
 * Pairs two fixed ints, set once from the constructor, with two mutable longs that start at 0.
 */
package com.garmin.fit;

public final class c1_2 {
    public final int a;
    public final int b;
    public long c;
    public long d;

    public c1_2(int low, int high) {
        this.a = low;
        this.b = high;
        this.c = 0;
        this.d = 0;
    }
}
