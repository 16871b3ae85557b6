/*
 * Runs a FileAccessWorker built from the task, lambda, service and transfer ID as the body of a
 * supervisor scope, suspending until it finishes.
 */
package app.datatransfer

import wifisettings.ui.compose.DispatchLambda

internal class TransferWorkLauncher(
    private val handler: DataDownloadTask,
    private val request: DispatchLambda,
    private val session: DataTransferService,
    private val transferId: Int
) {

    suspend fun launch() {
        kotlinx.coroutines.supervisorScope(block = FileAccessWorker(handler, request, session, transferId))
    }
}
