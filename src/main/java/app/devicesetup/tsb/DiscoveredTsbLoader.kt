package app.devicesetup.tsb

import app.tsb.TsbRepository
import com.garmin.android.apps.dive.ui.devicesetup.tsb.DiscoveredTsbViewModel

class DiscoveredTsbLoader(val viewModel: DiscoveredTsbViewModel) {
  suspend fun load() {
    // A complete cached copy is used as it is; the result replaces ssidState.
    viewModel.ssidState.value = TsbRepository.getDescentS1Info(shouldCache = false)
  }
}
