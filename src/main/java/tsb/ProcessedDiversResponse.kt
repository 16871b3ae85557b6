package tsb

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel

/**
 * Diver statuses joined with their configs, followed by the available transmitter slots
 */
data class ProcessedDiversResponse(
    val timestamp: Long,
    val maxSonarSlots: Int?,
    val diverDataList: List<DiverModel>,
    val lastStatusUpdate: Long?
) {
    /**
     * True when any entry is not at the surface. Always false for an empty list.
     */
    fun hasSubmergedDiver(): Boolean {
        return diverDataList.any{ !it.isSurface }

    }
}
