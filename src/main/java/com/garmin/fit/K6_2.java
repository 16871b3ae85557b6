package com.garmin.fit;

/**
 * A listener that is handed each {@link J6_2} message on a call to r.
 */
public interface K6_2 {
    void r(J6_2 mesg);
}
