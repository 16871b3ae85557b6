/*
 * Fans out transfer events to registered listeners, running each delivery on the main dispatcher
 * in one shared scope created on first use. Listeners sit in a copy-on-write set, so one added
 * twice is stored once and changes during dispatch do not touch a loop already running. Progress
 * and result events launch one coroutine per listener. Start and cancel requests snapshot the set
 * and, in one coroutine, forward to each listener that is also a FileTransferController.
 */
package app.filetransfer3

import app.rensalia.proto.DeviceInfo2
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FileTransferEventNotifier : FileTransferController {
    private val listeners = CopyOnWriteArraySet<SaveStatusListener>()

    fun addListener(listener: SaveStatusListener) = listeners.add(listener)

    fun removeListener(listener: SaveStatusListener) = listeners.remove(listener)

    override fun startTransfer(device: DeviceInfo2, token: String?, event: OperationResult) {
        // With no listeners this returns without launching; a listener that throws ends the loop
        // before later listeners are reached.
        val listeners = listeners.toList().takeIf { it.isNotEmpty() } ?: return
        BackgroundLauncher.launch { for (listener in listeners) (listener as? FileTransferController)?.startTransfer(device, token, event) }
    }

    override fun cancelTransfer(device: DeviceInfo2) {
        val listeners = listeners.toList().takeIf { it.isNotEmpty() } ?: return
        BackgroundLauncher.launch { for (listener in listeners) (listener as? FileTransferController)?.cancelTransfer(device) }
    }

    override fun onSaveStatusChange(progress: BatchProgress) {
        for (it in listeners) BackgroundLauncher.launch { it.onSaveStatusChange(progress) }
    }

    override fun onSaveResult(transfer: BatchTransfer) {
        for (it in listeners) BackgroundLauncher.launch { it.onSaveResult(transfer) }
    }

    override fun onFileTransferStatusChange(status: FileTransfer) {
        for (it in listeners) BackgroundLauncher.launch { it.onFileTransferStatusChange(status) }
    }

    override fun onFileTransferProgress(progress: FileTransferProgress) {
        for (it in listeners) BackgroundLauncher.launch { it.onFileTransferProgress(progress) }
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger("CFT#EventNotifier")

        /** Runs [action] in the shared notifier scope, on the same dispatcher as the listener calls. */
        fun post(action: () -> Any?) {
            BackgroundLauncher.launch { action() }
        }

        internal val notifierHolder = lazy {
            // The SupervisorJob keeps one failed delivery from cancelling the scope and the other
            // deliveries.
            CoroutineScope(kotlinx.coroutines.SupervisorJob() + CoroutineName("EventNotifier"))
        }
    }
}
