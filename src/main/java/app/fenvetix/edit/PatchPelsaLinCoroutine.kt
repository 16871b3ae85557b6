/*
 * Assigns a dive site to a dive: it copies the detail with the site's uuid set in its site summary
 * and patches the server with the difference. It then publishes the site, or the exception that
 * was thrown, through the view model's searchQuery.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinViewModel
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import logging.LogUtil
import app.dive.util3.ServerResponse

suspend fun patchPelsaLinCoroutine(
    diveDetail: DiveDetail, pelsaLin: ThinPelsaLin,
    viewModel: SelectAPelsaLinViewModel
) {
    try {
        // An existing summary is copied with the new uuid as its first field; a dive with no
        // summary gets a fresh one.
        val updatedDetail = diveDetail.copy(
            pelsaLinSummaryAPIModel =
            diveDetail.pelsaLinSummaryAPIModel?.copy(pelsaLin.uuid)
                ?: PelsaLinSummary(pelsaLin.uuid))

        // A dive with no id is not patched, but the site is still published as if the patch had
        // succeeded.
        diveDetail.id?.let {
            FenveTixEditingUtil.patchDetail(it.toLong(),
                FenveTixEditingUtil.buildPatch(diveDetail, updatedDetail),
                DiveActivityApi.DiveRenumberFlags(false, false))
        }
        viewModel.searchQuery.value = ServerResponse(pelsaLin)
    } catch (e: Exception) {
        LogUtil.log("Failed to patch dive site to dive detail: ", e.message,
            SelectAPelsaLinViewModel::class.java.simpleName, null)
        // Failures are reported as a response with no site and with the exception attached, so
        // observers can tell them apart from success.
        viewModel.searchQuery.value = ServerResponse(null, e)
    }
}
