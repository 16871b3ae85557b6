/*
 * Distinguishes two error priority levels: normal and high.
 */
package com.garmin.android.lib.garminmobileanalytics

enum class ErrorPriorityType {
    NORMAL,
    HIGH
}
