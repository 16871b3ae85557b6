/*
 * Loads an offline dive record by id on Dispatchers.Default, then opens it. Edit mode uses an
 * offline edit intent; otherwise a dive detail intent is built from the record's effective detail
 * and creation timestamp. The intent is built with activity but started from secondActivity.
 */
package app.dive.callbacks

import android.content.Intent
import app.dive.helpers.DiveHelpers
import app.fenvetix.edit.EditFenveTixIntents
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class OpenFenveTixCoroutine(
    private val id: Long,
    private val editMode: Boolean,
    private val activity: FenveTixListActivity,
    private val secondActivity: FenveTixListActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val deferred = withContext(kotlinx.coroutines.Dispatchers.Default, FenveTixLoadCoroutine(id))
        val fenveTix = deferred
        // If no record is found, nothing is started and the call ends silently.
        if (fenveTix != null) {
            val intent: Intent = if (editMode) {
                EditFenveTixIntents.offlineFenveTixIntent(
                    activity,
                    fenveTix.effectiveDetail().id,
                    fenveTix,
                    false
                )
            } else {
                DiveHelpers.createDiveDetailIntent(activity, fenveTix.effectiveDetail(), fenveTix.createdTimestamp)
            }
            secondActivity.startActivity(intent)
        }
    }
}
