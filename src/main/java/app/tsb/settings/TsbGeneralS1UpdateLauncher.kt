/*
 * Runs TsbGeneralS1UpdateCoroutine as the body of a supervisorScope, which returns once that body
 * and any children it launches have completed.
 */
package app.tsb.settings

import android.content.Context
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralViewModel
import kotlinx.coroutines.CoroutineScope

class TsbGeneralS1UpdateLauncher(
    val context: Context,
    val viewModel: TsbGeneralViewModel
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.supervisorScope(block = TsbGeneralS1UpdateCoroutine(context, viewModel))
    }
}
