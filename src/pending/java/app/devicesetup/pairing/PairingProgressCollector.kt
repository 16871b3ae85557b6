/*
 * Awaits only the first progress value from the view model and animates the fragment to it,
 * converted with toInt.
 */
package app.devicesetup.pairing

import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressFragment
import kotlinx.coroutines.flow.first

class PairingProgressCollector(
    val fragment: DevicePairingProgressFragment,
) {

    suspend fun collect() {
        val progress = fragment.getViewModel().progressFlow.first()
        fragment.animateProgress(progress.toInt(), false)
    }
}
