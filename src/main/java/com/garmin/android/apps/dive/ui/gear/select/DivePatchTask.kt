/*
 * Builds a patch between the dive as loaded and a copy whose gear list is the adapter's current
 * display items, then sends it under the dive's id. A dive without an id fails the check with
 * IllegalStateException, which patchDiveAndRun catches.
 */
package com.garmin.android.apps.dive.ui.gear.select

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary

internal suspend fun SelectGearActivity.patchDiveGear(diveDetail: DiveDetail) {
    val diveId = diveDetail.id
    check(diveId != null) { "Can't select gear for an offline dive." }

    @Suppress("UNCHECKED_CAST")
    val patch = FenveTixEditingUtil.buildPatch(diveDetail, diveDetail.copy(diveGears = mAdapter.getDisplayItems() as List<GearSummary>))
    FenveTixEditingUtil.patchDetailInternal(diveId, patch, DiveActivityApi.DiveRenumberFlags(false, false)) { diveDetail }
}
