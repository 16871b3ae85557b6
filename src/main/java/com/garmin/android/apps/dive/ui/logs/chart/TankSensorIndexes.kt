/*
 * Pairs a tank sensor graph index with a record index, and is Serializable.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import java.io.Serializable

data class TankSensorIndexes(
    val chipIndex: TankSensorGraphIndex,
    val recordIndex: Int
) : Serializable
