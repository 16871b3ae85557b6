package app.devicesetup.tsb

import app.tsb.TsbRepository
import com.garmin.android.apps.dive.ui.devicesetup.tsb.DiscoveredTsbViewModel

class DiscoveredTsbLoader(val viewModel: DiscoveredTsbViewModel) {
  suspend fun load() {
    // Loads with the simulator disabled; the result replaces ssidState.
    viewModel.ssidState.value = TsbRepository.getDescentS1Info(useSimulator = false)
  }
}
