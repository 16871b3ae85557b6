/*
 * Multiplexes MultiLink services over one GATT client, indexing open services both by handle and
 * by service ID. registerService and closeHandle send their requests through reliableClient, which
 * must be set before either is called. registerService merges concurrent requests for the same
 * service and completes through ReportUploader. onDataReceived routes each incoming packet in one
 * of three ways: to a service's executor, into the service's initialData while it has no callback,
 * or into pendingBuffers while registrations are outstanding. In this class the handle,
 * service-ID, pending-service and pending-buffer maps are only touched under lock, and per-service
 * buffering uses each service's own lock.
 */
package app.dispatch3

import android.os.SystemClock
import app.dive.util.DispatchRunnable
import app.dive.util.SyncListener
import app.factory.ReportUploader
import ble.connection.GattClient
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import org.slf4j.LoggerFactory
import app.multilink.AcceptAllPredicate
import app.multilink.MultiLinkClient
import com.garmin.device.multilink.reliable.MLRConnectionHelper
import java.io.Closeable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

class MultiLinkCommunicator(gatt: GattClient?, val sessionId: Long) : Closeable {
    val gattCallback: PacketReceiver = PacketReceiver(this)
    val characteristicCallback: PacketDispatcher = PacketDispatcher(this)
    /**
     * A private empty array used only as the monitor for the maps.
     */
    val lock: Any = ByteArray(0)
    /**
     * Kept in step with channelsByServiceId: closeHandle and removeChannel remove entries from
     * both.
     */
    val channelsByHandle: HashMap<Int, MultiLinkService> = HashMap()
    /**
     * Packets for handles that have no channel yet; they are added only while some registration is
     * pending.
     */
    val pendingBuffers: HashMap<Int, TimestampedBuffer> = HashMap()
    /**
     * In-flight registrations by service ID, so a repeated registerService call gets the same
     * future back.
     */
    val pendingServices: HashMap<Int, ListenableFuture<*>> = HashMap()
    var info: MultiLinkInfo? = null
    var peerSession: MultiLinkWriteQueue? = null
    val channelsByServiceId: HashMap<Int, MultiLinkService> = HashMap()
    @JvmField
    val gatt: GattClient = gatt ?: throw IllegalArgumentException("gatt is null")
    @JvmField
    val logger = LoggerFactory.getLogger(MultiLinkLog.formatTag(this, "MultiLinkCommunicator", this.gatt.macAddress))
    var serviceUuid: UUID? = null
    var reliableClient: MultiLinkClient? = null
    var connectionHelper: MLRConnectionHelper? = null

    /**
     * Drops the service from both maps first, so later packets for the handle are no longer routed
     * to it, and then sends the close command. Unlike removeChannel, it does not call
     * closeResources. A null reliableClient throws NullPointerException.
     */
    fun closeHandle(serviceId: Int, handle: Int): ListenableFuture<*> {
        synchronized(lock) {
            this.channelsByHandle.remove(Integer.valueOf(handle))
            this.channelsByServiceId.remove(Integer.valueOf(serviceId))
        }
        val multiLinkClient = reliableClient!!
        multiLinkClient.logger.trace("Closing handle {} on {}", Integer.valueOf(handle), Integer.valueOf(serviceId))
        // 13-byte little-endian request: two header bytes, device id, service id, handle
        val order = ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN)
        order.put(0.toByte())
        order.put(2.toByte())
        order.putLong(multiLinkClient.deviceId)
        order.putShort(serviceId.toShort())
        order.put(handle.toByte())
        // directExecutor runs CloseHandleMapper on whichever thread completes the command.
        return com.google.common.util.concurrent.Futures.transform(multiLinkClient.sendCommand(MultiLinkClient.packKey(3, serviceId), order.array(), AcceptAllPredicate(), 5), CloseHandleMapper(this, handle), MoreExecutors.directExecutor())
    }

    /**
     * Reliable payloads get one byte less than unreliable ones; for example, a connectionState of
     * 20 gives 18 and 19.
     */
    fun maxPayloadSize(reliable: Boolean): Int {
        return if (reliable)
            gatt.connectionState - 2
        else
            gatt.connectionState - 1
    }


    /**
     * Removes the notification listener first, then closes each optional client that is set and
     * skips those that are null.
     */
    public override fun close() {
        gatt.removeNotificationListener(this.gattCallback)
        reliableClient?.close()
        peerSession?.close()
        connectionHelper?.close()
    }

    /**
     * The check for an open channel, the check for a pending registration and the insertion of a
     * new SyncListener all happen under one lock, so two callers cannot both start the same
     * registration. The network request is sent after the lock is released.
     */
    fun registerService(serviceId: Int, reliable: Boolean): ListenableFuture<*> {
        var promise: SyncListener<MultiLinkService>
        synchronized(lock) {
            for (multiLinkService in this.channelsByHandle.values) {
                if (multiLinkService.info.serviceId == serviceId) {
                    return com.google.common.util.concurrent.Futures.immediateFuture(multiLinkService)
                }
            }
            val multiLinkService2 = this.pendingServices[Integer.valueOf(serviceId)]
            if (multiLinkService2 != null) {
                return multiLinkService2
            }
            val syncListener = SyncListener<MultiLinkService>()
            this.pendingServices[Integer.valueOf(serviceId)] = syncListener
            promise = syncListener
        }
        logger.debug("Registering Multi-Link service: {} requestReliable: {}", Integer.valueOf(serviceId), java.lang.Boolean.valueOf(reliable))
        val multiLinkClient = this.reliableClient
        // The second argument is 2 only when reliable is requested and a connectionHelper exists;
        // otherwise it is 0.
        var i = 0
        if (reliable && this.connectionHelper != null)
            i = 2
        val future = multiLinkClient!!.registerHandle(serviceId, i)
        Futures.addCallback(future, ReportUploader(this, serviceId, promise), MoreExecutors.directExecutor())
        return promise
    }

    /**
     * Removes the channel from both maps under lock, then closes its resources outside the lock;
     * an unknown handle does nothing.
     */
    fun removeChannel(handle: Int) {
        val multiLinkService: MultiLinkService?
        synchronized(this.lock) {
            multiLinkService = this.channelsByHandle.remove(Integer.valueOf(handle))
            if (multiLinkService != null)
                this.channelsByServiceId.remove(Integer.valueOf(multiLinkService.info.serviceId))
        }
        multiLinkService?.closeResources()
    }

    fun onDataReceived(handle: Int, data: ByteArray) {
        val multiLinkService: MultiLinkService?
        synchronized(this.lock) {
            multiLinkService = this.channelsByHandle[Integer.valueOf(handle)]
            if (multiLinkService == null) {
                // With no channel for the handle and nothing pending, the packet is discarded.
                if (this.pendingServices.isEmpty()) {
                    this.logger.trace("onCharacteristicChanged: No callback for handle {}. Probably sharing a characteristic", Integer.valueOf(handle))
                    return
                }
                var plus: TimestampedBuffer? = this.pendingBuffers[Integer.valueOf(handle)]
                if (plus == null) {
                    plus = TimestampedBuffer()
                    this.pendingBuffers[Integer.valueOf(handle)] = plus
                }
                var belList = plus.entries
                // A packet is appended only when the list exists and fewer than 3000 ms have
                // passed since startedAt. Otherwise entries is set to null, and because nothing
                // here restores it, later packets for that handle are discarded too.
                if (belList == null || SystemClock.elapsedRealtime() - plus.startedAt >= 3000) {
                    belList = null
                }
                if (belList != null)
                    belList.add(data)
                else
                    plus.entries = null
            }
        }
        // The service's own lock is taken only after the communicator lock is released.
        if (multiLinkService != null) {
            synchronized(multiLinkService.lock) {
                val multiLinkRawCallback = multiLinkService.callback
                if (multiLinkRawCallback == null) {
                    val arrayList = multiLinkService.initialData
                    if (arrayList == null) {
                        multiLinkService.initialData = arrayListOf(data)
                    } else {
                        arrayList.add(data)
                    }
                    val belList2 = multiLinkService.initialData
                    if (belList2 != null) {
                        // Drop the oldest packets while more than 1024 bytes are buffered
                        while (belList2.size > 1) {
                            val bytes = belList2.iterator()
                            var size = 0
                            while (bytes.hasNext()) {
                                size += bytes.next().size
                            }
                            if (size <= 1024)
                                break
                            val removeFirst: ByteArray? = belList2.removeFirstOrNull()
                            val logator = multiLinkService.logger
                            val sb = StringBuilder()
                            sb.append("Dropping ")
                            sb.append(removeFirst?.size ?: 0)
                            sb.append(" bytes from service ID ")
                            sb.append(multiLinkService.info.serviceId)
                            logator.warn(sb.toString())
                        }
                    }
                } else {
                    // Once a callback is set, each packet is handed to the service's executor
                    // instead of running on the receiving thread.
                    multiLinkService.executor.submit(DispatchRunnable(multiLinkRawCallback, multiLinkService, data, 29))
                }
            }
        }
    }
}
