/*
 * Holds a nullable operation pressure and its unit as one row.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas

data class OperationPressure(
    val operationPressure: Double?,
    val pressureUnit: Gas.PressureUnit?
): EditGearItem()
