/*
 * Handles device connection events for file transfer. On connect, it first tries to attach a new
 * MultiLinkTransport to the device's FileTransferManager protocol handlers. Then, only for devices
 * known to the connection manager that carry the special config flag, it notifies pending-transfer
 * listeners and may launch a transfer session. On disconnect, flagged devices' listeners are
 * notified, pending transfers are cancelled as a lost connection and the throttler is reset.
 */
package app.transfer

import app.util5.AppHelpers
import app.connection.ConnectionEvent
import app.connection.ConnectionFailureEvent
import app.connection.DeviceConnectionListener
import app.connection.DisconnectionEvent
import app.connectivity.TaskSupplier
import app.device.GdiClient
import app.dive.helpers.DiveHelpers
import app.filetransfer.ConfigHolder
import app.filetransfer.ErrorCode
import app.filetransfer.TransferHelper
import app.filetransfer.TransferSessionStartAction
import app.filetransfer6.MultiLinkTransport
import com.garmin.proto.generated.GDIFileAccess
import devicesync3.TransferUtil
import filetransfer.FileTransferManager
import filetransfer.TransferCapability
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
/**
 * Registers the multi-link transport for connected devices and forwards device
 * connection changes to the device's transfer manager and its listeners.
 */
class GdiTransferHelper(helper: TransferHelper) : ConfigHolder(helper), DeviceConnectionListener {
    companion object {
        private val LOG = LoggerFactory.getLogger("CFT#GdiTransferHelper")
    }

    /**
     * Returns null both when no capability is found and when the lookup throws, so callers cannot
     * tell the two apart.
     */
    fun findTransferCapability(connectionId: String): TransferCapability? {
        return try {
            GdiClient.getInstance().getCapability(connectionId, TransferCapability::class.java)
        } catch (ex: Exception) {
            null
        }
    }

    override fun onDeviceConnected(details: ConnectionEvent) {
        val id = details.profile.connectionId

        // Route multi-link transport pipe requests of this device to its own transport
        findTransferCapability(id)?.also {
            try {
                if (it is FileTransferManager) {
                    // The enum ordinal is the handler key, so the mapping depends on the
                    // declaration order of TransportProtocol.
                    val fileType = GDIFileAccess.TransportProtocol.MULTILINK_TRANSPORT_PIPE.ordinal
                    val multiLink = MultiLinkTransport(TaskSupplier(id, 1))
                    // Locks the handler map while inserting, so other code synchronizing on it
                    // sees a complete update.
                    synchronized(it.protocolHandlers) {
                        it.protocolHandlers.put(fileType, multiLink)
                    }
                }
            } catch (ex: Exception) {
                LOG.error("Failed finding MultiLinkCommunicator", ex)
            }
        }


        // The handler registration above still runs for devices being paired; only the
        // notifications below are skipped.
        if (!GdiClient.getInstance().connectionManager.isKnownDevice(id)) {
            LOG.info("Skip connectivity notification for pairing device ${id}")
            return
        }

        val deviceInfo = details.profile
        if (TransferUtil.hasSpecialConfigFlag(deviceInfo)) {
            val transferManager = transferHelper.getManager(deviceInfo.connectionId) ?: return

            for (listener in transferManager.getPendingTransfers()) {
                try {
                    // A failing listener is logged and does not stop the remaining listeners.
                    listener.onTransferPaused(transferManager.device)
                } catch (ex: Exception) {
                    transferManager.logger.warn("${listener.getName()} failed onDeviceConnected: ${ex.message}")
                }
            }
            // The nullable cast lets a missing connection through as null, which makes
            // capabilities null too.
            val connection = transferManager.connection as FileTransferManager?
            val capabilities = connection?.capabilities

            // For example, version 0 launches TransferSessionStartAction in the manager's
            // coroutine scope; null capabilities or version 1 and above only log.
            if (capabilities != null && capabilities.version < 1) {
                transferManager.coroutineScope.launch { TransferSessionStartAction(transferManager)() }
            } else {
                transferManager.logger.debug(
                    "Missing fileTransferHandler:${transferManager.connection == null}" +
                            " or featureCapabilities:${capabilities == null}"
                )
            }
        }
    }

    override fun onDeviceConnectingFailure(event: ConnectionFailureEvent) {
        AppHelpers.validateDetails(event)
    }

    override fun onDeviceDisconnected(event: DisconnectionEvent) {
        val deviceInfo = event.profile
        if (TransferUtil.hasSpecialConfigFlag(deviceInfo)) {
            // Does nothing when no manager exists for this connection id.
            transferHelper.getManager(deviceInfo.connectionId)?.also {
                for (listener in it.getPendingTransfers()) {
                    try {
                        listener.onTransferResumed(it.device)
                    } catch (ex: Exception) {
                        it.logger.warn("${listener.getName()} failed onDeviceDisconnected: ${ex.message}")
                    }
                }
                // After listeners are told, all pending transfers are cancelled with a
                // DEVICE_CONNECTION_LOST failure result, then the throttler is reset.
                val activeTransferFinished = DiveHelpers.createFailureResult(ErrorCode.DEVICE_CONNECTION_LOST)
                it.cancelAllPending("onDeviceDisconnected", activeTransferFinished)
                it.throttler.reset()
            }
        }
    }
}
