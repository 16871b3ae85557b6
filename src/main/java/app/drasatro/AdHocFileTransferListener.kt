/*
 * Relays the events of one ad hoc file transfer to the AdHocTask entries in listeners, handing
 * each callback to the service's mainThreadDispatcher. Progress is passed on unchanged. A status
 * change can remove the transfer from the service's transfersById under service.lock, cancel it on
 * the connection, and end the tasks through failTransfer, which dispatches a DrasaTroCompletion of
 * kind 0. The finished flag lets only the first failTransfer call notify the tasks, while later
 * calls still clear the map entry; interruptions go out as kind 1 and leave the flag alone.
 */
package app.drasatro

import app.adhoc.AdHocOptions
import app.adhoc.AdHocTask
import app.datatransfer.DataDownloadTask
import app.filetransfer.ErrorCode
import app.filetransfer2.ResultStatus
import app.filetransfer3.FileTransferListener
import app.filetransfer3.FileTransferProgress
import app.filetransfer3.FileTransfer
import app.filetransfer3.TransferState
import app.io.ByteSink
import com.garmin.device.filetransfer.adhoc.AdHocException
import com.garmin.device.filetransfer.core.util.CoreTransferException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class AdHocFileTransferListener(
    private val service: DrasaTroService,
    task: DataDownloadTask,
    val options: AdHocOptions,
    ) : FileTransferListener {

    val progressCallback: ByteSink? = null
    private val finished = AtomicBoolean(false)
    /**
     * Starts out holding the task given to the constructor; as a copy-on-write list, each loop
     * iterates over a snapshot, so entries added during a loop are not visited.
     */
    val listeners = CopyOnWriteArrayList<AdHocTask>().apply {
        add(task)
    }

    override fun onFileTransferProgress(progress: FileTransferProgress) {
        for (target in listeners) {
            val action = { target.onProgress(progress) }
            service.mainThreadDispatcher(action)
        }
    }

    override fun onFileTransferStatusChange(status: FileTransfer) {
        val creationId = status.metadata.id
        val localFFStatus = TransferState.REJECTED
        val localService = service
        val error = status.failure
        // A rejected transfer whose failure passes the service's isRetryable check is cancelled
        // only if it was still registered, and is then ended with the mapped error. The outcome
        // switch below still runs, and any further failTransfer call dispatches nothing because
        // finished is already set.
        if (status.status == localFFStatus && error != null && localService.isRetryable(creationId, error)) {
            val cannotProceed = CoreTransferException(
                ErrorCode.CANCELLED_BY_APP, "AdHocService cannot process on re-connect", null
            )
            val shouldCancel = synchronized(localService.lock) {
                synchronized(localService.lock) {
                    localService.transfersById.remove(creationId) != null
                }
            }
            if (shouldCancel) {
                localService.connection.cancelTransfer(
                    localService.connectionId,
                    creationId,
                    cannotProceed
                )
            }

            failTransfer(
                creationId,
                localService.toAdHocException(error, "Could not start")
            )
        }

        val result = status.outcome
        val localService2 = service
        val status = result?.status
        when (status) {
            // Both outcomes count as success: the null error makes DrasaTroCompletion complete the
            // session.
            ResultStatus.SUCCESS, ResultStatus.SKIPPED -> {
                failTransfer(creationId, null)
            }
            ResultStatus.NO_RETRY_FAILURE -> {
                failTransfer(creationId, localService2.toAdHocException(error, "Transfer failed"))
            }
            ResultStatus.RETRY_FAILURE, ResultStatus.RETRY_LATER -> {
                if (error != null && localService2.isRetryable(creationId, error)) {
                    val mapped = localService2.toAdHocException(error, "Transfer failed")
                    val shouldCancel = synchronized(localService2.lock) {
                        synchronized(localService2.lock) {
                            localService2.transfersById.remove(creationId) != null
                        }
                    }
                    if (shouldCancel) {
                        localService2.connection.cancelTransfer(
                            localService2.connectionId,
                            creationId,
                            error
                        )
                    }

                    failTransfer(creationId, mapped)
                } else {
                    // Here the tasks only get an interruption log; finished stays false and the
                    // map entry stays, so a later outcome can still end them.
                    val mapped = localService2.toAdHocException(error, "Transfer interrupted")
                    for (target in listeners) {
                        localService2.mainThreadDispatcher(DrasaTroCompletion(target, mapped, 1))
                    }
                }
            }
            else -> {
                // Other results need no action
            }
        }
    }

    fun failTransfer(
        id: UUID,
        error: AdHocException?,
    ) {
        // compareAndSet succeeds for exactly one caller, so this method dispatches at most one
        // completion per task.
        val firstResult = finished.compareAndSet(false, true)
        val localService = service
        if(firstResult) {
            for (target in listeners) {
                localService.mainThreadDispatcher(DrasaTroCompletion(target, error, 0))
            }
        }
        synchronized(localService.lock) {
            localService.transfersById.remove(id)
        }
    }
}
