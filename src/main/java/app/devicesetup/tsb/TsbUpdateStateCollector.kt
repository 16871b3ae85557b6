/*
 * Collects the TSB update manager's update state flow into a switch collector bound to the given
 * view model and TSB, suspending for as long as collection runs.
 */
package app.devicesetup.tsb

import app.tsb.TsbUpdateManager
import certifications.ui.SwitchCollector
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbUpdateViewModel

class TsbUpdateStateCollector(private val viewModel: TsbUpdateViewModel, private val tsb: Tsb) {
    suspend operator fun invoke() {
        TsbUpdateManager.updatesState.collect(
            SwitchCollector(6, viewModel, tsb)
        )
    }
}
