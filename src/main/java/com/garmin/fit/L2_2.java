/*
 * Key type holding three integers. Both equality and the hash use all three fields, so equal keys
 * always get equal hashes; b() returns field c.
 */
package com.garmin.fit;

public final class L2_2 extends u0_2 {

    public int b;
    public int c;
    public int d;

    @Override
    public final int b() {
        return c;
    }

    @Override
    public final boolean equals(Object other) {
        // Check for null and compare run-time types.
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        else if (this == other) {
            return true;
        }

        L2_2 key = (L2_2)other;

        if (b != key.b) {
            return false;
        }
        if (c != key.c) {
            return false;
        }
        if (d != key.d) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: b=1, c=2, d=3 gives 31*48=1488, then 19*(1488+2)=28310, then 28313. The int
        // arithmetic wraps silently on overflow.
        int hash = 47;
        hash = 31 * (hash + (new Integer(b).hashCode()));
        hash = 19 * (hash + (new Integer(c).hashCode()));
        hash = hash + (new Integer(d).hashCode());
        return hash;
    }
}
