/*
 * Three notification settings, OFF as 0 and ON as 1, plus INVALID at 255.
 */
package com.garmin.fit;

public enum GoalNotification {
    OFF((short) 0),
    ON((short) 1),
    NOT_DURING_ACTIVITY((short) 2),
    INVALID((short) 255);

    protected short value;

    private GoalNotification(short value) {
        this.value = value;
    }

}
