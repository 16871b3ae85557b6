package app.fenvetix.edit

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.cache.DiveEditsCache
import kotlinx.coroutines.launch

/**
 * The mode picks the action. 0 queues the edit, syncs privacy and logs
 * DidDiscardInProgressDiveEdit. 1 reloads the dive. 2 confirms the discard. Any other value
 * selects pending media.
 */
class EditDialogClickHandler(
    private val activity: EditFenveTixActivity,
    private val mode: Int
) : Function1<Dialog, Unit> {

    override fun invoke(dialog: Dialog) {
        when (mode) {
            0 -> {
                // A missing activity id is queued as -1.
                val diveActivityId = activity.diveActivityId ?: -1L
                DiveEditsCache.enqueueDiveEdit(diveActivityId)
                activity.assignDiveNumber()
                val model = activity.viewModel
                // The sync runs in viewModelScope, so it outlives the dialog but stops when the
                // view model is cleared.
                model.viewModelScope.launch {
                    PrivacySyncLauncher(model).launch()
                }
                FirebaseAnalytics.getInstance(AppHelpers.getAppContext()).logEvent(
                    "DidDiscardInProgressDiveEdit", null)
            }
            1 -> {
                // Both intent extras default to false when they are absent.
                activity.viewModel.loadOrCreateDive(activity, activity.diveActivityId, activity.intent.getBooleanExtra("IsCachedDiveKey", false),
                    activity.viewModel.diveId, activity.intent.getBooleanExtra("isDuplicate", false))
            }
            2 -> EditFenveTixActivity.onDiscardConfirmed(activity, dialog)
            else -> {
                val filePath = activity.pendingImageIndex
                if (filePath != null) {
                    activity.viewModel.mediaMapper.selectMedia(filePath, activity)
                }
            }
        }
    }
}
