package com.garmin.fit;

/**
 * A listener that is handed each {@link Y7_2} message on a call to u.
 */
public interface Z7_2 {
    void u(Y7_2 mesg);
}
