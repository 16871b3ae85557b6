/*
 * Returns the view model's cached TSB list, or queries the repository and caches the result on the
 * view model; any exception is logged and yields an empty list, leaving the cache unset.
 */
package app.devicesetup.tsb

import logging.logError
import app.tsb.TsbRepository
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.DiscoveredTsbViewModel

class RegisteredTsbFetcher(val viewModel: DiscoveredTsbViewModel) {

  suspend fun fetch(): List<Tsb> {
    return try {
      val discoveredTsbs = viewModel.discoveredTsbs
      // A non-null list, even an empty one, is reused, so the repository is queried only while
      // discoveredTsbs is null.
      if (discoveredTsbs != null) {
        return discoveredTsbs
      }
      val tsbList = TsbRepository.queryTsbList()
      viewModel.discoveredTsbs = tsbList
      tsbList
    } catch (e: Exception) {
      logError("Failed to fetch registered TSBs. ", e.message, "DiscoveredTsbViewModel", null)
      emptyList()
    }
  }
}
