/*
 * Codes fourteen update operations 0 to 13 in declaration order, grouped by subject: event,
 * course, workout and image. INVALID is 255, at ordinal 14.
 */
package com.garmin.fit;

public enum SportingEventUpdateOperation {

    EVENT_ADDED((short)0),
    EVENT_UPDATED((short)1),
    EVENT_DELETED((short)2),
    COURSE_ADDED((short)3),
    COURSE_REPLACED((short)4),
    COURSE_UPDATED((short)5),
    COURSE_DELETED((short)6),
    WORKOUT_ADDED((short)7),
    WORKOUT_REPLACED((short)8),
    WORKOUT_UPDATED((short)9),
    WORKOUT_DELETED((short)10),
    IMAGE_ADDED((short)11),
    IMAGE_REPLACED((short)12),
    IMAGE_DELETED((short)13),
    INVALID((short)255);

    protected short value;

    private SportingEventUpdateOperation(short value) {
         this.value = value;
    }
}
