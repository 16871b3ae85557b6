package com.garmin.fit;

/**
 * Implementations are handed one O2_2 on each call to a.
 */
public interface P2_2 {
    void a(O2_2 mesg);
}
