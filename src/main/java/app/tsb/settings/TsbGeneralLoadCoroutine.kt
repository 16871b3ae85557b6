/*
 * Runs TsbGeneralLoadConfigCoroutine as the body of a supervisorScope, which returns once that
 * body and any children it launches have completed.
 */
package app.tsb.settings

import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralViewModel
import kotlinx.coroutines.CoroutineScope

class TsbGeneralLoadCoroutine(
    val viewModel: TsbGeneralViewModel
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.supervisorScope(block = TsbGeneralLoadConfigCoroutine(viewModel))
    }
}
