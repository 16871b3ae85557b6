/*
 * Replaces a dive's certifications on the server. It builds a patch from the difference between
 * two copies of the detail, one unchanged and one with the new certs, and sends it with both
 * renumber flags off. Success sets saveState to an updated response, and any exception is logged
 * and stored in saveState as a failure.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import responses.createFailure
import app.dive.util.DiveUtils
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.util.data.fenvetix.DiveDetailPatcher
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil

suspend fun SelectCertsViewModel.saveCertsPatch(detail: DiveDetail, certs: List<Gear>) {
    try {
        // An offline dive has a null id, so checkNotNull throws IllegalStateException and the
        // catch below turns it into a failure state.
        val id = checkNotNull(detail.id) { "Can't select certs for an offline dive." }
        // Both copies start out equal, so the patch holds only what the new cert list changes.
        val originalDetail = detail.copy()
        val newDetail = detail.copy()

        // Each Gear is mapped to a GearSummary, keeping the given order.
        newDetail.certs = certs.map(GearSummary.Companion::fromGear)

        val diveUpdate = DiveUtils.createDetailPatch(
            originalDetail = originalDetail.asPatchableDetail(),
            newDetail = newDetail.asPatchableDetail()
        )

        DiveDetailPatcher.patchDetail(
            id,
            FenveTixEditingUtil.DiveDetailPatch.StandardPatch(diveUpdate),
            DiveActivityApi.DiveRenumberFlags(
                areRenumberedDivesEditable = false,
                automaticallyNumberDives = false
            ))

        // This is reached only after patchDetail returns without throwing.
        saveState.value = ServerResponse(updated = true)
    } catch (e: Exception) {
        AppLogger.warn("SelectCertsViewModel", "Failed to patch dive detail: ${e.message}", null)
        saveState.value = createFailure(error = e)
    }
}
