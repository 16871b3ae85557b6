package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment
import kotlinx.coroutines.flow.first

class ConnectionStateWaiter(private val fragment: TsbCreatePasswordFragment) {
    /**
     * Suspends until the selected TSB flow emits a non-null value, then returns that value.
     */
    suspend operator fun invoke() =
        fragment.discoveredTsbViewModel.selectedTsbStateFlow.first { it != null }
}
