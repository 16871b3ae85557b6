package app.transfer3

import animation.period.ServiceHandler
import app.explore.report.DispatchLambda
import app.filetransfer2.AgentResult
import app.filetransfer3.FileTransfer
import app.filetransfer3.TransferState
import filetransfer.TransferTask

/**
 * The transfer notifier role of ServiceHandler (built from a TransferListener): it reports one
 * transfer's progress and result to that listener, which it keeps in context.
 */

/**
 * Progress of [transfer]'s read or write: DispatchLambda kind 5 announces the start once and then
 * reports the item's sink size against its source size.
 */
fun ServiceHandler.onProgress(transfer: ActiveTransfer2, task: TransferTask, bytes: Long) {
    DispatchLambda(transfer, 5).invoke()
}

/**
 * The outcome of [transfer]'s run: merged into the item's result (which execute then finishes
 * and checks for a retry) and reported to the listener as a finished transfer, a success or a
 * failure by the result's status.
 */
fun ServiceHandler.dispatchUpload(transfer: ActiveTransfer2, result: AgentResult) {
    val item = transfer.item
    item.mergeResult(result)
    val state = if (result.status.isFailure) TransferState.FAILURE else TransferState.SUCCESS
    (context as TransferListener).onItemAccessed(FileTransfer(transfer.device, item, state), null)
}
