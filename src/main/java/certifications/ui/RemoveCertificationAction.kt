/*
 * Removes every certification whose gearId equals certificationId from a dive's detail and sends
 * only that change to the server as a JSON patch. It serializes a copy taken before the edit and
 * the edited detail, diffs the two strings, and passes the result to
 * FenveTixEditingUtil.patchDetail as a StandardPatch with both renumber flags false. The outcome
 * is posted on removeCertificationResult: ServerResponse(Unit) on success, or a null value with
 * the exception after logging. Like DeleteGearAction, it is a suspend function of a CoroutineScope
 * that ignores its scope.
 */
package certifications.ui

import app.flow.Providers
import app.proxy.AppUtils
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsViewModel
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import kotlinx.coroutines.CoroutineScope

class RemoveCertificationAction(detail: DiveDetail, viewModel: AllDiverCertificationsViewModel, certificationId: Long) : suspend (CoroutineScope) -> Unit {
    val certificationId: Long

    val detail: DiveDetail

    val viewModel: AllDiverCertificationsViewModel

    init {
        this.detail = detail;
        this.viewModel = viewModel;
        this.certificationId = certificationId;
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val removeResult = viewModel.removeCertificationResult
        try {
            // The patch is addressed by the dive's server id, so a detail without one is rejected
            // here; the catch block turns this into a posted failure.
            val id = detail.id ?: throw IllegalStateException("Can't delete certs from offline dive.")
            // Unchanged copy to diff the edited detail against
            val detailCopy = detail.copy()
            val certifications = detail.certifications.toMutableList()
            // If no certification has that gearId, nothing is removed and the two serialized
            // strings are identical.
            certifications.removeAll { it.gearId == certificationId }
            // This edits the passed-in detail itself, so the caller's object keeps the shortened
            // list even if patching fails later.
            detail.setCerts(certifications)
            // The copy is encoded first and the edited detail second, so the patch describes the
            // change from the old JSON to the new one.
            val detailPatch = AppUtils.diffJsonPatch(
                Providers.json.encodeToString(DiveDetail.serializer(), detailCopy),
                Providers.json.encodeToString(DiveDetail.serializer(), detail)
            )
            val patch = FenveTixEditingUtil.DiveDetailPatch.StandardPatch(detailPatch)
            val flags = DiveActivityApi.DiveRenumberFlags(false, false)
            FenveTixEditingUtil.patchDetail(id, patch, flags)
            removeResult.postValue(ServerResponse(Unit))
        } catch (e: Exception) {
            AppLogger.error("AllDiverCertificationsViewModel", "Error removing certification from dive log: " + e.message, null)
            removeResult.postValue(ServerResponse(null, e))
        }
    }
}
