package app.adapters

import app.network.NetworkMonitor
import auth.codec.JsonCodec
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block that JsonCodec's connectivity kind launches: it follows NetworkMonitor.isConnected and
 * hands each change from the state held in the codec's target on to onResult (true when the device
 * came online). completion is that of a suspend lambda and is not used.
 */
class DeviceListCollector(
    private val codec: JsonCodec,
    private val onResult: (Any?) -> Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var last = codec.target as Boolean
        NetworkMonitor.isConnected.collect { connected ->
            if (connected != last) {
                last = connected
                onResult(connected)
            }
        }
    }
}
