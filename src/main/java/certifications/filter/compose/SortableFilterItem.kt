/*
 * Pairs a gear and its certification with a mutable position in the sortable list.
 */
package certifications.filter.compose

import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear

data class SortableFilterItem(
    var sortIndex: Int,
    val gear: Gear,
    val certification: DiverCertification,
)
