package certifications.ui

import android.content.Intent
import androidx.core.content.IntentCompat
import app.database.queries.FenveTixNotifier
import app.dive.helpers.ActionDispatcher
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import listutils.singletonListOf

class CertificationsActionFunction(
    private val kind: Int,
    private val activity: AllDiverCertificationsActivity,
) {
    /**
     * The result type depends on kind: the passed dive, a sync observation or null, Unit, or the
     * result of startActivity.
     */
    operator fun invoke() = when (kind) {
        0 -> {
            val tag = AllDiverCertificationsActivity.TAG
            // Null when the activity was started without a dive under "DiveDetailKey".
            IntentCompat.getParcelableExtra(activity.intent, "DiveDetailKey", DiveDetail::class.java)
        }
        1 -> {
            val tag = AllDiverCertificationsActivity.TAG
            val dive = activity.diveDetailLazy.value
            if (dive != null) {
                val id = dive.id
                if (id != null) {
                    // Sync is observed only for a dive that has an id; otherwise this yields null.
                    FenveTixNotifier.instance.observeDiveSync(id.toLong(), dive)
                } else {
                    null
                }
            } else {
                null
            }
        }
        2 -> {
            val tag = AllDiverCertificationsActivity.TAG
            val items = activity.getViewModel().uiState.value
            val selectedId = activity.selectedCertificationId.value
            // Nothing opens when no item matches the selected id, or the match has no gear item or
            // gear id.
            items.firstOrNull { it.id == selectedId }?.gearItem?.gearId?.let { gearId ->
                val intent = ActionDispatcher.createAssociatedDiveLogsIntent(
                    activity,
                    singletonListOf(gearId.toLong())
                )
                // createAssociatedDiveLogsIntent may return null, and then no activity is started.
                if (intent != null) {
                    activity.startActivity(intent)
                }
            }
            Unit
        }
        else -> activity.startActivity(Intent(activity, EditDiverCertificationActivity::class.java))
    }
}
