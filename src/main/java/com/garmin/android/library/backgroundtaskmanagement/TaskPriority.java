/*
 * Priority levels whose ordinals become each task's priority value for queue ordering.
 */
package com.garmin.android.library.backgroundtaskmanagement;

@SuppressWarnings("WeakerAccess")
public enum TaskPriority {

    BACKGROUND_PRIORITY,
    DEFAULT_PRIORITY,
    UI_PRIORITY,
    HIGH_PRIORITY

}
