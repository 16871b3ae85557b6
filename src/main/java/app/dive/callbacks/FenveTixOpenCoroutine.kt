/*
 * Opens a dive from the list. It loads the cached record for the dive on the IO dispatcher, then,
 * back on the caller's context, starts either the offline edit screen or the detail screen.
 * Nothing starts when no cached record is found.
 */
package app.dive.callbacks

import android.content.Intent
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListActivity
import dive.records.CachedDiveRecord
import app.dive.helpers.DiveHelpers
import app.fenvetix.edit.EditFenveTixIntents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FenveTixOpenCoroutine(private val diveActivity: DiveActivity, private val editMode: Boolean, private val listActivity: FenveTixListActivity, private val hostActivity: FenveTixListActivity) {
    suspend operator fun invoke() {
        // The load runs off the main thread. The cast throws if the result is anything other than
        // a CachedDiveRecord or null.
        val cachedDiveRecord = withContext(Dispatchers.IO) {
            DiveActivityLoadCoroutine(diveActivity).invoke(this)
        } as CachedDiveRecord?
        if (cachedDiveRecord != null) {
            // Edit mode opens the editor by dive id alone; view mode passes the cached record's
            // detail.
            val intent: Intent = if (this.editMode) {
                EditFenveTixIntents.offlineFenveTixIntent(this.listActivity, this.diveActivity.id, null, true)
            } else {
                DiveHelpers.createDiveDetailIntent(this.listActivity, cachedDiveRecord.detail, null)
            }
            this.hostActivity.startActivity(intent)
        }
    }
}
