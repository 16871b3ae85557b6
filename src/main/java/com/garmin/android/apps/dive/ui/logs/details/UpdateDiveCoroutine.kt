/*
 * Edits the loaded dive through a callback and sends only the change as a JSON patch. The current
 * detail is deep-copied and serialized before the callback mutates the copy, then serialized again
 * afterwards, and the difference between the two JSON strings becomes a standard patch for
 * patchDetail. It throws when no dive has been loaded or the dive has no id.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import app.flow.Providers
import app.proxy.AppUtils

internal suspend fun DiveDataViewModel.updateDive(onUpdateDive: (DiveDetail) -> Unit): DiveDetail {
    val diveDetail = (diveStateFlow.value?.result as DiveDetailData?)?.diveDetail?.deepCopy
        ?: throw Exception("Trying to update dive before getting dive")
    val diveId = diveDetail.id ?: throw Exception("Trying update dive without dive id")
    // This snapshot must be taken before onUpdateDive runs, or the diff would come out empty.
    val jsonDetail = Providers.json.encodeToString(DiveDetail.serializer(), diveDetail.deepCopy)
    onUpdateDive(diveDetail)
    val editDiveJsonPatch = AppUtils.diffJsonPatch(
        jsonDetail,
        Providers.json.encodeToString(DiveDetail.serializer(), diveDetail)
    )
    // Returns whatever detail patchDetail gives back, not the locally edited copy.
    return FenveTixEditingUtil.patchDetail(
        diveId,
        FenveTixEditingUtil.DiveDetailPatch.StandardPatch(editDiveJsonPatch),
        DiveActivityApi.DiveRenumberFlags(false, false)
    )
}
