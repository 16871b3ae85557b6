/*
 * Runs the changelog fetch for a product inside coroutineScope, so run suspends until that fetch
 * completes.
 */
package app.device.update

import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateViewModel
import kotlinx.coroutines.coroutineScope

class ChangelogLauncherCoroutine(
    val productId: String,
    val viewModel: BleUpdateViewModel
) {
    suspend fun run() {
        coroutineScope {
            FetchChangelogCoroutine(productId, viewModel).run()
        }
    }
}
