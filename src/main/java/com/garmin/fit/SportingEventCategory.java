/*
 * Defines only RACE, coded 0, besides INVALID at 255.
 */
package com.garmin.fit;

public enum SportingEventCategory {

    RACE((short)0),
    INVALID((short)255);

    protected short value;

    private SportingEventCategory(short value) {
         this.value = value;
    }
}
