/*
 * Replaces the activity's buoy with its migration state from TsbRepository when one exists, then
 * runs ConnectionType in the main dispatcher's context.
 */
package app.tsb.settings

import app.tsb.TsbRepository
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TsbGeneralLoadTsbCoroutine(
    val activity: TsbGeneralActivity
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val unitId = activity.mTsb.unitId
        
        // A null state returns early, leaving mTsb unchanged and skipping the main-thread step.
        val migratedTsb = TsbRepository.getDeviceMigrationState(unitId) ?: return
        activity.mTsb = migratedTsb
        
        // Refresh the screen on the main thread
        withContext(Dispatchers.Main, ConnectionType(activity, null))
    }
}
