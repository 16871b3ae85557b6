/*
 * Registers a service through the communicator, then sends a keep-alive setting over it as a
 * 5-byte message. initialize starts a coroutine that awaits registration, stores the resulting
 * service as transport, sets its callback and sends the stored seconds. sendKeepAlive can be
 * called later with new seconds, and it also updates the stored value. Until registration
 * completes, transport is null and writes are skipped.
 */
package app.keepalive

import app.io.ByteArraySource
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dispatch3.MultiLinkCommunicator
import app.dispatch3.MultiLinkService
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import device.multilink.ShimHandler
import app.serialization3.GraphQlSupport
import kotlinx.coroutines.guava.await
import utils.AppUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Enables Keep Alive by writing 0x01, followed by seconds as a 4-byte little-endian integer.
 * Negative values are sent as 0.
 */
class KeepAliveSession(
    private val communicator: MultiLinkCommunicator,
    private var keepAliveSeconds: Int
) : ShimHandler {

    companion object {
        @JvmField
        val LOG: Logger = LoggerFactory.getLogger("KeepAlive")
    }

    private var transport: MultiLinkService? = null
    private val scope = CoroutineScope(CoroutineName("KeepAlive"))

    override fun initialize(featuresMask: Int) {
        scope.launch {
            try {
                val result = communicator.registerService(featuresMask, false).await()
                // A null result leaves transport unset, so no message is sent.
                val service = result?.let { it as MultiLinkService }
                service?.let {
                    transport = it
                    it.callback = GraphQlSupport(4)
                    // once the service is registered, send the current keep alive value
                    sendKeepAlive(keepAliveSeconds)
                }
            } catch (t: Throwable) {
                // Failures, including a failed registration or cast, are logged and not rethrown.
                LOG.error("Failed to start KeepAlive", t)
            }
        }
    }

    override fun onDeviceDisconnect() {
    }

    suspend fun sendKeepAlive(seconds: Int) {
        // Zero and negative values are stored as 0, so -5 becomes 0 while 30 stays 30.
        keepAliveSeconds = seconds.takeIf { it > 0 } ?: 0
        val buffer = ByteBuffer.allocate(5).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            put(1)
            // Little-endian order puts the low byte first, so 30 seconds gives the bytes 01 1E 00
            // 00 00.
            putInt(keepAliveSeconds)
        }
        val msg = buffer.array()
        LOG.debug("enableKeepAlive:$keepAliveSeconds seconds; msg:${AppUtils.toHexString(msg)}")
        transport?.write(ByteArraySource(msg), null)
    }

}
