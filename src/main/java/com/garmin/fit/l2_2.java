package com.garmin.fit;

/**
 * A listener that is handed each {@link k2_2} message on a call to o.
 */
public interface l2_2 {
    void o(k2_2 mesg);
}
