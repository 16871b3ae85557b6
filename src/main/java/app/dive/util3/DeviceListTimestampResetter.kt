/*
 * Suspends until LastUpdatedTimestampReset has finished resetting the owner's device-list
 * timestamp.
 */
package app.dive.util3

import kotlinx.coroutines.coroutineScope

class DeviceListTimestampResetter(private val owner: DiveDevicesListLoader) {
    suspend fun reset() {
        coroutineScope { LastUpdatedTimestampReset(this@DeviceListTimestampResetter.owner).reset() }
    }
}
