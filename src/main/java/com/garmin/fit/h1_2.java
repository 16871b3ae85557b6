/*
 * Wraps a message b: d(M2) stores it and caches fields 1 and 2 in f and e, while c() reads field 0
 * on each call and falls back to Fit.UINT8_INVALID.
 */
package com.garmin.fit;

public final class h1_2 extends u0_2 {
    public M2 b;
    public f1_2 c;
    public int d;
    public int e;
    public short f;

    @Override
    public final int b() {
        return d;
    }

    // Returns field 0 of the message, or the invalid value when not fully set up
    public final short c() {
        Short value;
        boolean defined = b != null && c != null;
        if (defined) {
            value = b.getFieldShortValue(0);
        } else {
            value = null;
        }
        if (value == null) {
            return Fit.UINT8_INVALID;
        }
        return value.shortValue();
    }

    public final void d(M2 b) {
        this.b = b;
        // Fields 1 and 2 must be set, because their Short results are unboxed directly.
        f = this.b.getFieldShortValue(1).shortValue();
        e = this.b.getFieldShortValue(2).shortValue();
    }
}
