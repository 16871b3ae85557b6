package app.fenvetix.edit

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.cache.DiveEditsCache
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment
import kotlinx.coroutines.launch

/**
 * The mode picks the action. 0 queues the edit, syncs privacy and logs
 * DidDiscardInProgressDiveEdit. 1 reloads the dive. 2 confirms the discard. Any other value
 * removes the media whose removal was confirmed.
 */
class EditDialogClickHandler(
    private val activity: EditFenveTixActivity,
    private val mode: Int
) : Function1<Dialog, Unit> {

    override fun invoke(dialog: Dialog) {
        when (mode) {
            0 -> {
                // A missing activity id is queued as -1.
                val diveActivityId = activity.mDiveActivityId ?: -1L
                DiveEditsCache.enqueueDiveEdit(diveActivityId)
                activity.initDiveNumber()
                val model = activity.getViewModel()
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
                activity.getViewModel().loadOrCreateDive(activity, activity.mDiveActivityId, activity.intent.getBooleanExtra("IsCachedDiveKey", false),
                    activity.getViewModel().diveId, activity.intent.getBooleanExtra("isDuplicate", false))
            }
            2 -> EditFenveTixActivity.discardChangesAndExit(activity)
            else -> {
                // The confirmed removal takes the path of the delete sheet's choice, which removes
                // the media at mRemoveImagePosition.
                if (activity.mRemoveImagePosition != null) {
                    activity.onItemSelected(null as BottomActionSheetFragment.Item?)
                }
            }
        }
    }
}
