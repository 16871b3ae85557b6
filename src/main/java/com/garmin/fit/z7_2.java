package com.garmin.fit;

/**
 * A listener that is handed each {@link y7_2} message on a call to t.
 */
public interface z7_2 {
    void t(y7_2 mesg);
}
