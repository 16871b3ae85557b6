/*
 * Holds an instant as whole seconds f and a fractional second g past OFFSET. a() and toString
 * rebuild a Date from those two parts, and compareTo orders values by f and then by g.
 */
package com.garmin.fit;

import java.util.Date;
import java.util.HashMap;

public final class T0_2 implements Comparable {
    // Milliseconds from the Unix epoch to the FIT epoch (1989-12-31 00:00 UTC)
    static final long OFFSET = 631065600000L;
    public long f;
    public double g;

    static {
        // The map of special values is built but not kept
        new HashMap<Long, String>().put(268435456L, "MIN");
    }


    public T0_2(Date date) {
        // Java integer division and remainder truncate toward zero, so a Date before OFFSET gives
        // a negative f and a negative g: -1500 ms gives f -1 and g -0.5, and a() still sums back
        // to -1500.
        this.f = (date.getTime() - OFFSET) / 1000L;
        this.g = ((double)((date.getTime() - OFFSET) % 1000L)) / 1000.0D;
    }

    public final Date a() {
        long remainderDate = Math.round(this.g * 1000.0D);
        long dateMillis = this.f * 1000L;
        return new Date(remainderDate + dateMillis + OFFSET);
    }

    public final Long b() {
        return new Long(this.f);
    }

    /**
     * Any argument that is not a T0_2 throws ClassCastException. When the seconds are equal,
     * Double.compare decides on the fractions.
     */
    public final int compareTo(Object o1) {
        T0_2 d2 = (T0_2)o1;
        if(this.f == d2.b().longValue()) {
            Double fractionDouble = new Double(d2.g);
            return Double.compare(this.g, fractionDouble.doubleValue());
        } else {
            return this.f > d2.b().longValue()?1:-1;
        }
    }
    /**
     * Leaves f and g at zero, so a() returns the OFFSET instant itself.
     */
    public T0_2() {
    }

    public final String toString() {
        Date date = this.a();
        return date.toString();
    }
}
