package certifications.ui

import android.content.Intent
import app.dive.helpers.ActionDispatcher
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity

class CertificationsActionFunction(
    private val kind: Int,
    private val activity: AllDiverCertificationsActivity,
) {
    /**
     * Kind 2 opens the dives of the selected certification; any other kind opens the editor for a
     * new one. (Kinds 0 and 1, which no file creates, stand in CertificationsActionFunctionUnusedRoles.)
     */
    operator fun invoke() = when (kind) {
        2 -> {
            val items = activity.viewModel.uiState.value
            val selectedId = activity.selectedCertificationId.value
            // Nothing opens when no item matches the selected id, or the match has no gear item or
            // gear id.
            items.firstOrNull { it.id == selectedId }?.gearItem?.gearId?.let { gearId ->
                val intent = ActionDispatcher.createAssociatedDiveLogsIntent(
                    activity,
                    listOf(gearId.toLong())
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
