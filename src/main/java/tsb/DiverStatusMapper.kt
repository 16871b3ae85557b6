package tsb

import com.garmin.android.apps.dive.network.tsb.dto.DiversStatuses
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard

fun buildProcessedResponse(
    response: DiversStatuses,
    hasStartedDive: LinkedHashSet<Long>
): ProcessedDiversResponse {
    // A unit counts as seen for the rest of the session once one of its statuses carries a dive
    // start; the set is cleared when a new session starts.
    response.diversStatuses.filter { it.diveStartTime != null }.mapTo(hasStartedDive) { it.antId }
    val diverIdsWithStatus = response.diversStatuses.map { it.antId }
    val diversStatusAvailable = response.diverConfigs.map { it.antId }
    // This is the union of IDs from statuses and configs, so a diver with only one of the two
    // still gets an entry.
    val allKnownDivers = (diversStatusAvailable + diverIdsWithStatus).toSet()
    val newDivers = allKnownDivers.mapNotNull { antId ->
        val status = response.diversStatuses.find { it.antId == antId }?.let { divStatus ->
            divStatus.copy(
                horizontalDistance = divStatus.horizontalDistance?.let { distance ->
                    if (distance > 10000) {
                        // Distances above 10000 are replaced by this diver's last known distance,
                        // or null if there is none.
                        TsbSessionMonitor.sessionState.value?.diverDataList?.find { it.antId == divStatus.antId }?.diverStatus?.horizontalDistance
                    } else {
                        distance.toInt()
                    }
                },
                lastRefreshTime = System.currentTimeMillis()
            )
        }
        // Statuses in slot 255 are left out
        if (status?.slotNumber != 255L) {
            // A null status passes the slot check, so divers with only a config are kept.
            val config = response.diverConfigs.find { it.antId == antId }
            // The card state is Dive only when the ID is in hasStartedDive.
            DiverModel(antId, status, config, if (hasStartedDive.contains(antId)) TsbDiverCard.State.Dive else TsbDiverCard.State.PreDive)
        } else {
            null
        }
    }
    // Divers with a status come before those with only a config.
    @Suppress("UNCHECKED_CAST")
    val compareDiverStatus = DiverStatusComparator() as Comparator<DiverModel>

    val diverDataList = newDivers.sortedWith(compareDiverStatus)
    return ProcessedDiversResponse(
        timestamp = response.timestamp,
        maxSonarSlots = response.maxSonarSlots,
        diverDataList = diverDataList,
        lastStatusUpdate = response.lastStatusUpdate
    )
}
