package com.garmin.android.apps.dive.ui.home

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dive.util3.AppLogger
import app.flow.Providers
import app.proxy.AppUtils
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import kotlinx.coroutines.launch

/**
 * Removes the note of the card's dive on the server: the dive is loaded, its note cleared and the
 * difference sent as a patch, as the other dive edits are. Does nothing for a card without a dive
 * id or outside a lifecycle; a failure is only logged.
 */
fun DiveDetailCardView.deleteNote() {
    val diveId = activityId ?: return
    val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
    scope.launch {
        try {
            val detail = DiveActivityApi.getDetail(diveId) ?: return@launch
            val originalJson = Providers.json.encodeToString(DiveDetail.serializer(), detail)
            detail.notes = null
            val patchString = AppUtils.diffJsonPatch(originalJson, Providers.json.encodeToString(DiveDetail.serializer(), detail))
            FenveTixEditingUtil.patchDetail(
                diveId,
                FenveTixEditingUtil.DiveDetailPatch.StandardPatch(patchString = patchString),
                DiveActivityApi.DiveRenumberFlags(false, false)
            )
        } catch (e: Exception) {
            AppLogger.warn("DiveDetailCardView", "Failed to delete the note of dive $diveId: ${e.message}")
        }
    }
}
