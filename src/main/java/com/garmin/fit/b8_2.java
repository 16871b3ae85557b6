package com.garmin.fit;

/**
 * A listener that is handed each {@link a8_2} message on a call to v.
 */
public interface b8_2 {
    void v(a8_2 mesg);
}
