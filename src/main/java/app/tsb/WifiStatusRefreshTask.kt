/*
 * Runs updateWifiStatus in a new scope and returns the status, or null.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlinx.coroutines.coroutineScope

suspend fun refreshWifiStatus(tsb: Tsb) = coroutineScope { updateWifiStatus(tsb) }
