package com.garmin.fit;

/**
 * A listener that is handed each {@link u1_2} message on a call to m.
 */
public interface v1_2 {
    void m(u1_2 mesg);
}
