package com.garmin.fit;

/**
 * A listener that is handed each {@link n4_2} message on a call to p.
 */
public interface o4_2 {
    void p(n4_2 mesg);
}
