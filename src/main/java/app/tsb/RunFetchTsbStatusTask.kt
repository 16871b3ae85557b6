/*
 * Runs FetchTsbStatusTask inside its own coroutineScope and returns its status or null.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus
import kotlinx.coroutines.coroutineScope

class RunFetchTsbStatusTask(
  private val tsb: Tsb,
) {
  suspend fun run(): TsbStatus? = coroutineScope { FetchTsbStatusTask(tsb).run() }
}
