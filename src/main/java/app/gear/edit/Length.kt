/*
 * Pairs a nullable length with its nullable DepthUnit as a gear field.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DepthUnit

data class Length(val length: Float?, val lengthUnit: DepthUnit?) : GearFieldDescriber()
