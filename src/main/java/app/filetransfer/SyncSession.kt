package app.filetransfer

import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransferListener
import app.filetransfer3.OperationResult
import com.garmin.device.filetransfer.core.util.CoreTransferException
import java.io.Serializable
import java.util.UUID

/**
 * A device's sync session: it offers sync both as suspending calls and as callback requests. The
 * file-transfer core (CoreTransferManager) and the legacy sync path (LegacySyncManager) are the
 * sessions; SyncHost hands them out by connection id.
 */
interface SyncSession : Logged {
    /** The type of the sync that is running, or null when none runs. */
    fun priority(): TransferType?

    /** Logged's name for [priority]. */
    override fun logger(): TransferType? = priority()

    /** Requests a sync and waits for the batch result. */
    suspend fun sync(options: SyncOptions?): BatchTransfer

    /** Reads the device XML; the first value of the pair is the XML. */
    suspend fun startSync(pullOnly: Boolean, listener: FileTransferListener?): Pair<Serializable?, Nothing?>

    fun isSyncEnabled(): Boolean

    /** Requests a sync; onResult gets the batch's outcome and failure. */
    fun launchSync(options: SyncOptions, onResult: (OperationResult, CoreTransferException?) -> Unit)

    /** Requests a sync; onResult gets the batch result. */
    fun launchSyncWithCallback(options: SyncOptions, onResult: (BatchTransfer) -> Unit)

    suspend fun requestSyncWithoutOptions(): BatchTransfer

    fun cancelSync()

    /** Clears the given flags of the device file with the given id. */
    suspend fun onDataReceived(deviceId: UUID, fileTransfers: List<*>)
}
