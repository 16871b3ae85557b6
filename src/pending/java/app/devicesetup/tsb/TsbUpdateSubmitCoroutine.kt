/*
 * Runs the TSB update coroutine inside coroutineScope, so this call suspends until it finishes and
 * its failures propagate to the caller.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbUpdateViewModel
import com.garmin.android.apps.dive.ui.devicesetup.tsb.UpdateTsbCoroutine
import kotlinx.coroutines.coroutineScope

class TsbUpdateSubmitCoroutine(private val viewModel: TsbUpdateViewModel, private val tsb: Tsb) {
    suspend operator fun invoke() {
        coroutineScope {
            UpdateTsbCoroutine(viewModel = viewModel, tsb = tsb)()
        }
    }
}
