/*
 * Runs the admin-PIN update inside coroutineScope, so the call suspends until that work and any
 * children it starts have finished.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionViewModel
import kotlinx.coroutines.coroutineScope

class SetAdminPinLaunchCoroutine(private val tsb: Tsb, private val model: TsbPasswordSelectionViewModel) {
    suspend fun run() {
        val setAdminPin = SetAdminPinCoroutine(tsb, model)
        coroutineScope { setAdminPin.run() }
    }
}
