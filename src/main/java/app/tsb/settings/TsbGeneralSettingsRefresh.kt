/*
 * Returns whatever TsbUpdateManager.getUpdateData gives for the activity's current mTsb, passing
 * true as its third argument.
 */
package app.tsb.settings

import app.tsb.TsbUpdateManager
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import kotlinx.coroutines.CoroutineScope

class TsbGeneralSettingsRefresh(
    val activity: TsbGeneralActivity
) : suspend (CoroutineScope) -> Any? {
    
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return TsbUpdateManager.getUpdateData(activity, activity.mTsb, true)
    }
}
