package com.garmin.fit;

/**
 * A listener that is handed each {@link A0_2} message on a call to f.
 */
public interface B0_2 {
    void f(A0_2 mesg);
}
