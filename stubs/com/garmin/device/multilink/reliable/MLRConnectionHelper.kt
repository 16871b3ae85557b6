// Stand-in for the reliable-multilink (MLR) connection helper, whose native library can't be had
// here: MLRInitializer never loads, so the app never builds one and uses plain Multi-Link instead.
// Should one be built anyway, it sends nothing: each blob fails and incoming packets are dropped.
package com.garmin.device.multilink.reliable

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.io.Closeable
import java.io.IOException

class MLRConnectionHelper(
    private val writer: Any?,
    val macAddress: String,
    val id: Int,
    private val dataListener: Any?,
) : Closeable {
    @Volatile
    private var closed = false

    /** Would send [data] reliably on [handle]; without the library it fails at once. */
    fun sendDataBlob(handle: Int, data: ByteArray): ListenableFuture<Void?> =
        Futures.immediateFailedFuture(
            IOException(if (closed) "Reliable Multi-Link is closed" else "Reliable Multi-Link is not available")
        )

    /** Would feed a raw packet (handle byte first) to the reliable layer; nothing listens here. */
    fun receiveRawPacket(packet: ByteArray) {}

    /**
     * Would open the reliable layer on [handle] for [serviceId] over the link [connectionHandle];
     * without the library it fails with -1, and the registration is closed again.
     */
    fun onOpenHandle(handle: Int, serviceId: Int, connectionHandle: Int): Int = -1

    /** Would drop the reliable state of [handle]; there is none. */
    fun onCloseHandle(handle: Int) {}

    override fun close() {
        closed = true
    }
}
