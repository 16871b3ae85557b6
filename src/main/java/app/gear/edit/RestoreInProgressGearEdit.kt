/*
 * Reloads a cached unfinished edit for one gear into the edit activity, queues that edit again and
 * logs an analytics event. If nothing is cached, the function returns before touching the
 * activity.
 */
package app.gear.edit

import androidx.room.util.performSuspending
import app.adapters.AppHelpers
import app.cache.GearEditsCache
import app.device2.CachedInProgressGearEdit
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.RoomQueryLambda
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.google.firebase.analytics.FirebaseAnalytics

suspend fun restoreInProgressGearEdit(gearId: Long, activity: EditGearActivity) {
    val dao = GearEditsCache.database
    // Reads the cached in-progress edit for this gear from the database
    val cachedEdit = performSuspending(dao.database, true, false, RoomQueryLambda(gearId, dao, 6)) as CachedInProgressGearEdit?
        ?: return
    val gear = cachedEdit.gear
    // A gearId of -1 is turned back into null, so the activity gets no id instead of -1.
    if (gear.gearId == -1L) gear.gearId = null

    activity.updateGear(gear)
    // This runs only after the activity already holds the restored gear.
    GearEditsCache.enqueueGearEdit(gearId.toLong())

    FirebaseAnalytics.getInstance(AppHelpers.getAppContext())
        .logEvent("DidRestoreFromInProgressGearEdit", null)
}
