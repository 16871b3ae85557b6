/*
 * Builds the radar's per-diver entries: it merges the container's existing statuses with the
 * incoming divers, converts each one to a radar entry carrying its strongest alert level and
 * selection flag, keys the entries by ANT id, and sets the radar's selected diver from that map
 * before returning it.
 */
package com.garmin.android.apps.dive.ui.tsb.radar

import android.content.Context
import android.location.Location
import app.tsb.AlertItem
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel

class RadarDiverCollector(
    private val containerView: TsbRadarContainerView,
    private val context: Context
) {
    suspend fun collect(
        divers: List<DiverModel>,
        selectedAntId: Long?,
        location: Location?,
        viewpoint: TsbRadarContainerView.Viewpoint,
        alertsByAntId: Map<Long, List<AlertItem>>
    ): Map<Long, TsbRadarContainerView.RadarDiver> {
        // The container's current entries come first, followed by the incoming divers
        val allDivers = (containerView.nonDiverStatuses ?: emptyList()).let { nonDivers ->
            nonDivers + divers
        }

        // Location is only used when viewing from the phone
        val diverLocation = if (viewpoint == TsbRadarContainerView.Viewpoint.Phone) {
            location
        } else {
            null
        }

        // Entries for which asRadarDiver returns null are dropped.
        val radarDiverInfos = allDivers.mapNotNull { diver ->
            val antId = diver.antId
            val alerts = alertsByAntId[antId]
            // Critical alerts take priority over normal ones
            val highestAlert = alerts?.firstOrNull { it.alertType == AlertLevel.Critical }
                ?: alerts?.firstOrNull { it.alertType == AlertLevel.Normal }
            // Alert types other than Critical or Normal are ignored, so a diver with only such
            // alerts gets a null alert type.
            val alertType = highestAlert?.alertType
            val isSelected = selectedAntId?.let { it == diver.antId } ?: false

            diver.asRadarDiver(
                diverLocation,
                alertType,
                isSelected
            )
        }

        // associateBy keeps the last entry per antId, so an incoming diver replaces a container
        // entry with the same id.
        val diverLookup = radarDiverInfos.associateBy { it.antId }

        // Mark the selected diver on the radar
        containerView.radar.selectedDiver = selectedAntId?.let { diverLookup[it] }

        return diverLookup
    }
}
