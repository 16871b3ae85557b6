/*
 * Loads the registered TSB list into the view model first, and only then starts collecting the
 * connected-TSB state into an ActionCollector built from the view model and 15.
 */
package app.devicesetup.tsb

import app.tsb.TsbConnectionManager
import app.diagnostic.support.ActionCollector
import com.garmin.android.apps.dive.ui.devicesetup.tsb.DiscoveredTsbViewModel
import kotlinx.coroutines.coroutineScope

class DiscoveredTsbCollector(val viewModel: DiscoveredTsbViewModel) {
  suspend fun collect() {
    coroutineScope {
      // The returned list is dropped; the fetcher keeps it on viewModel.discoveredTsbs.
      RegisteredTsbFetcher(viewModel).fetch()
    }
    TsbConnectionManager.connectedTsbState.collect(
      ActionCollector(viewModel, 15)
    )
  }
}
