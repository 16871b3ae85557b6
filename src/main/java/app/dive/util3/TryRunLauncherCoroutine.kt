/*
 * Calls the owner loader's API device fetch as one suspending step, swallowing any Exception it
 * throws.
 */
package app.dive.util3

import kotlinx.coroutines.coroutineScope

class TryRunLauncherCoroutine(
    private val owner: DiveDevicesListLoader,
) {
    suspend fun run() {
        coroutineScope {
            // Failures while fetching are ignored
            try {
                owner.fetchDevicesFromApi()
            } catch(e: Exception) { }
        }
    }
}
