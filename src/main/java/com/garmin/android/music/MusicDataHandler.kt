/*
 * Connects a device messaging session to the shared MusicManager. start stores the session and
 * registers this handler for the capabilities and control message ids. Each incoming message is
 * replied to first and then acted on: capabilities subscribe or unsubscribe the connection, and a
 * control message forwards one command. Outgoing entity updates are packed and sent over the
 * stored session. All this work runs on one coroutine scope, which close cancels.
 */
package com.garmin.android.music

import androidx.annotation.VisibleForTesting
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiConnection
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiSessionMarker
import com.garmin.gfdi.ResponseStatus
import gfdi.connection.ResponseChannel
import app.notification.AppLog
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.SmartNotificationsUtil
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MusicDataHandler(private val profile: DeviceInfo2): GfdiConnection, ConnectionHandler {

    /**
     * Assigned only in start; if sendMediaEntityUpdate runs earlier, the access fails inside its
     * try and is only logged.
     */
    private lateinit var messenger: GfdiSessionMarker

    /**
     * With a SupervisorJob, one failed launch does not cancel the others, so cancelling this scope
     * in close stops all pending replies and sends.
     */
    private val coroutineScope = AncsProtoHelper.createCoroutineScope("MusicDataHandler", Dispatchers.Default + SupervisorJob())

    override fun close(connectionId: String) {
        coroutineScope.cancel("MusicDataHandler closed")
        MusicManager.getInstance().unsubscribe(connectionId)
    }

    override fun getConfiguration(): Set<Int>? {
        return setOf(
            7,
            52,
        )
    }

    /**
     * Message types other than the two ids get no reply and are ignored.
     */
    override fun onMessageReceived(messageType: Int, payload: ByteArray, responder: GfdiResponseMarker) {
        when(messageType) {
            MUSIC_CAPABILITIES_MESSAGE_ID -> onMusicControlCapabilitiesReceived(payload, responder)
            MUSIC_CONTROL_MESSAGE_ID -> onMusicControlMessageReceived(payload, responder)
        }
    }

    @VisibleForTesting
    internal fun onMusicControlCapabilitiesReceived(payload: ByteArray, responder: GfdiResponseMarker) = coroutineScope.launch {
        // Read before the try so the second step can use it. An empty payload yields 0x7F, which
        // is non-zero, so the connection is still subscribed.
        val updateFrequency = if(payload.isNotEmpty()) payload[0] else 0x7F.toByte()
        try {

            val flags = payload.firstOrNull()
            AppLog.logDebug("MusicDataHandler.onMusicControlCapabilitiesReceived -> capability flags: $flags")

            // The reply holds a count byte and then one id byte per command, six bytes in total.
            val byteStream = ByteArrayOutputStream()
            // number of supported commands that follow
            byteStream.write(5)
            byteStream.write(byteArrayOf(
                MusicControlCommand.TOGGLE_PLAY_PAUSE.id,
                MusicControlCommand.SKIP_TO_NEXT_ITEM.id,
                MusicControlCommand.SKIP_TO_PREVIOUS_ITEM.id,
                MusicControlCommand.VOLUME_UP.id,
                MusicControlCommand.VOLUME_DOWN.id,
            ))

            (responder as ResponseChannel).send(ResponseStatus.ACK, byteStream.toByteArray())
        } catch (error: Throwable) {
            // If the reply fails, the subscription is left unchanged.
            AppLog.logError("MusicDataHandler.onMusicControlCapabilitiesReceived", error)
            return@launch
        }
        try {

            val connectionId = profile.connectionId
            // Without a connection id there is no key for MusicManager, so nothing changes.
            if(connectionId.isNullOrEmpty())
                return@launch

            // a value of 0 means the device no longer wants updates
            if(updateFrequency.toInt() != 0) {
                val manger = MusicManager.getInstance()
                // The byte is signed, so any value but 0 subscribes, including 0x80 to 0xFF. For
                // example, a first byte of 10 subscribes with frequency 10.
                manger.subscribe(connectionId, updateFrequency, GfdiMusicControlTransport(this@MusicDataHandler))
            } else {
                MusicManager.getInstance().unsubscribe(connectionId)
            }
        } catch (error: Throwable) {
            AppLog.logError("MusicDataHandler.onMusicControlCapabilitiesReceived", error)
        }
    }

    @VisibleForTesting
    internal fun onMusicControlMessageReceived(payload: ByteArray, responder: GfdiResponseMarker) = coroutineScope.launch {
        try {
            val command = payload.firstOrNull()
            AppLog.logDebug("MusicDataHandler.onMusicControlMessageReceived -> command: $command")
            // An empty payload gets LENGTH_ERROR and no command. Otherwise ACK is sent before the
            // command is handled.
            if(payload.isEmpty()) {
                (responder as ResponseChannel).send(ResponseStatus.LENGTH_ERROR)
                return@launch
            }
            (responder as ResponseChannel).send(ResponseStatus.ACK)
        } catch (error: Throwable) {
            AppLog.logError("MusicDataHandler.onMusicControlMessageReceived", error)
            return@launch
        }
        try {
            // Only the first byte is used and any extra bytes are ignored. Failures from fromId or
            // the manager are logged.
            MusicManager.getInstance().onMusicControlCommandReceived(MusicControlCommand.fromId(payload[0]))
        } catch (error: Throwable) {
            AppLog.logError("MusicDataHandler.onMusicControlMessageReceived", error)
        }
    }

    fun sendMediaEntityUpdate(entityUpdates: List<AMSEntityUpdate>) {
        // Each update becomes one length byte followed by its message bytes. For example, messages
        // of 3 and 2 bytes give 3,a,b,c,2,d,e.
        val byteStream = ByteArrayOutputStream()
        entityUpdates.forEach { update ->
            update.toMessage().also {
                byteStream.write(it.size)
                byteStream.write(it)
            }
        }
        // The payload is built on the caller's thread but sent asynchronously, so send errors
        // never reach the caller.
        coroutineScope.launch {
            try {
                val payload = byteStream.toByteArray()
                (messenger as gfdi.connection.GfdiConnection).sendMessage(MUSIC_ENTITY_UPDATE_MESSAGE_ID, payload)
                AppLog.logDebug("MusicDataHandler.sendMediaEntityUpdate -> sent entity update(s), size: ${payload.size} byte(s), payload: ${SmartNotificationsUtil.obfuscatePayloadIfNeeded(payload)}")
            } catch (error: Throwable) {
                AppLog.logError("MusicDataHandler.sendMediaEntityUpdate", error)
            }
        }
    }

    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
        // Both ids are routed to this same handler, whose onMessageReceived tells them apart.
        this.messenger = messenger
        (messenger as gfdi.connection.GfdiConnection).addListener(MUSIC_CAPABILITIES_MESSAGE_ID, this)
        messenger.addListener(MUSIC_CONTROL_MESSAGE_ID, this)
    }

    companion object {
        const val MUSIC_CAPABILITIES_MESSAGE_ID = 5042
        const val MUSIC_CONTROL_MESSAGE_ID = 5041
        const val MUSIC_ENTITY_UPDATE_MESSAGE_ID = 5049
    }
}
