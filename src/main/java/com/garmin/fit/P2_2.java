package com.garmin.fit;

/**
 * Implementations are handed one FileCreatorMesg on each call to a.
 */
public interface P2_2 {
    void a(FileCreatorMesg mesg);
}
