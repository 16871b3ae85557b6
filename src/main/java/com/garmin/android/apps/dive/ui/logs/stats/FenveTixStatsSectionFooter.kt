/*
 * Lists stats section footer kinds; TankSensorCalculation is the only one.
 */
package com.garmin.android.apps.dive.ui.logs.stats

enum class FenveTixStatsSectionFooter {
    TankSensorCalculation;
}
