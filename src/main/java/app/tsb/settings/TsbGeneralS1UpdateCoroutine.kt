/*
 * Checks for software updates for the view model's buoy and posts the outcome to loadStateEvent.
 * An outcome is posted either way: the update info on success, or a null result with the exception
 * when checkUpdates throws. A thrown exception is also logged as a warning.
 */
package app.tsb.settings

import android.content.Context
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.tsb.TsbUpdateManager
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralViewModel
import kotlinx.coroutines.CoroutineScope

class TsbGeneralS1UpdateCoroutine(
    val context: Context,
    val viewModel: TsbGeneralViewModel
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val loadStateEvent = viewModel.loadStateEvent
        
        try {
            val updateInfo = TsbUpdateManager.checkUpdates(context, viewModel.tsb)
            val successResponse = ServerResponse<Any?>(updateInfo)
            loadStateEvent.postValue(successResponse)
        } catch (e: Exception) {
            val error = e
            AppLogger.warn("TsbGeneralViewModel", "Failed to check for S1 updates: ${error.message}", null)
            val errorResponse = ServerResponse<Any?>(null, error)
            loadStateEvent.postValue(errorResponse)
        }
    }
}
