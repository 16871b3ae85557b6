package app.devicesync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import remoteapi.DeviceSyncClient

/**
 * The sync server delegate: the fetch and upload jobs of app.sync2 are launched on [scope] and
 * call the sync server through [client].
 */
open class DeviceSyncHandler2(val client: DeviceSyncClient) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
