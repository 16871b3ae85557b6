/*
 * Fetches update data for the activity's current Tsb, passing true, and returns it untyped.
 */
package tsb.ui

import app.tsb.TsbUpdateManager
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity

class FetchSessionsCoroutine(
    private val activity: TsbActivity
){
    suspend operator fun invoke(): Any {

        return TsbUpdateManager.getUpdateData(activity, activity.mTsb, true)
    }
}
