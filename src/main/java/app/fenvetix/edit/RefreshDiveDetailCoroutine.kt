package app.fenvetix.edit

import android.content.Context
import app.database.queries.FenveTixNotifier
import com.garmin.android.apps.dive.network.gcs.api.ActivityApi
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Waits for the view model's pending load, then saves the dive detail and, if its privacy type
// changed, the new privacy concurrently. Returns the detail FenveTixNotifier holds for the activity,
// else the saved one.
suspend fun refreshDiveDetailCoroutine(
    viewModel: EditFenveTixViewModel,
    originalDetail: DiveDetail,
    duplicateActivityId: Long,
    appContext: Context,
    draftDetail: DiveDetail,
    patch: FenveTixEditingUtil.DiveDetailPatch,
    renumberFlags: DiveActivityApi.DiveRenumberFlags,
): Any? {
    // The save starts only after the pending load completes. A null job means nothing is pending.
    val job = viewModel.loadJob
    if (job != null) job.join()
    val result = coroutineScope {
        val saveDeferred = async {
            viewModel.saveDiveDetail(appContext, originalDetail, draftDetail, duplicateActivityId, patch, renumberFlags)
        }

        val privacyKey = originalDetail.connectPrivacy?.typeKey
        // The comparison is against the view model's draft, not the draftDetail parameter. A null
        // original key never triggers a privacy call.
        val changingPrivacy = privacyKey != null && privacyKey != viewModel.getDraftDetail()?.connectPrivacy?.typeKey
        val privacyDeferred = if (changingPrivacy) {
            // The !! holds because changingPrivacy is true only when privacyKey is non-null.
            async { ActivityApi.setPrivacyAsync(privacyKey!!, duplicateActivityId) }
        } else null

        val saved = saveDeferred.await()
        // The privacy result is unused. This only waits for it to finish before the returned
        // detail is chosen.
        privacyDeferred?.join()
        // Prefer the detail FenveTixNotifier holds for the activity; fall back to the saved one.
        FenveTixNotifier.gearListener.getDetail(duplicateActivityId) ?: saved
    }
    return result
}
