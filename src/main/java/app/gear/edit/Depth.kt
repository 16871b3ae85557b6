/*
 * Holds the edit row for a depth value and its unit; both may be null.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DepthUnit

data class Depth(val depth: Float?, val depthUnit: DepthUnit?): EditGearItem()
