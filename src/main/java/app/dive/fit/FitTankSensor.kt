/*
 * Describes one tank pressure sensor by channel id, tank index, name, unit, pressure limits and
 * two flags, all nullable.
 */
package app.dive.fit

import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas

data class FitTankSensor(
    val antChannelId: Long?,
    val tankIndex: Int?,
    val name: String?,
    val pressureUnit: Gas.PressureUnit?,
    val ratedPressure: Int?,
    val reservePressure: Int?,
    val usedForGasRate: Boolean?,
    val ownTank: Boolean?
)
