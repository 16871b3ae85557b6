package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil

/**
 * Replaces the certifications of this dive by the given ones (its dive gear stays) and sends the
 * change as a patch; answers the patched detail. A dive without an id cannot be patched.
 */
suspend fun DiveDetail.syncDiveGear(certs: Set<Gear>): DiveDetail {
    val diveId = id ?: throw Exception("Trying update dive without dive id")
    val updatedDetail = deepCopy
    updatedDetail.setCerts(certs.map { GearSummary.fromGear(it) })
    val patch = FenveTixEditingUtil.buildPatch(this, updatedDetail)
    return FenveTixEditingUtil.patchDetail(diveId, patch, DiveActivityApi.DiveRenumberFlags(false, false))
}
