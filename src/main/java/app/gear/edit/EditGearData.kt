/*
 * Bundles the gear being edited with its invalid rows, carousel images and detection flag; the
 * adapter uses it as its group source.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

data class EditGearData(
    val gear: Gear,
    val invalidRows: List<Any>,
    val imageCarouselItems: ArrayList<IDiffItem>?,
    val isDetectingAirIntegration: Boolean
)
