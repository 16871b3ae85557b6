/*
 * Restores an interrupted dive edit for diveId from the edits cache using a suspending Room query.
 * When a cached record exists, the activity is repopulated from it, the list is cleared and
 * refreshed, the edit is queued again and an analytics event is logged. When no record exists,
 * nothing happens.
 */
package app.fenvetix.edit

import androidx.room.util.performSuspending
import app.adapters.AppHelpers
import app.cache.DiveEditsCache
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.RoomQueryLambda
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.device2.CachedInProgressDiveEdit

class RestoreInProgressDive(private val diveId: Long, private val activity: EditFenveTixActivity) {
    suspend operator fun invoke() {
        val dao = DiveEditsCache.database
        val dbCache = performSuspending(dao.database, true, false, RoomQueryLambda(diveId, dao, 5)) as CachedInProgressDiveEdit?
        if (dbCache != null) {
            val diveDetail = dbCache.detail
            activity.populateDetailView(diveDetail, null, false)
            // Submitting null first empties the list, so refreshItems starts from nothing.
            activity.mListAdapter.submitList(null)
            activity.mListAdapter.refreshItems(activity)
            DiveEditsCache.enqueueDiveEdit(diveId)
            FirebaseAnalytics.getInstance(AppHelpers.getAppContext()).logEvent("DidRestoreFromInProgressDiveEdit", null)
        }
    }
}
