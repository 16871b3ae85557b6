package app.datatransfer

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import wifisettings.ui.compose.DispatchLambda

/**
 * The work of one download transfer: waits for [task] to end, drops it from the service's
 * transfers and hands its result (success, or the failure) to [request].
 */
internal fun FileAccessWorker(
    task: DataDownloadTask,
    request: DispatchLambda,
    service: DataTransferService,
    transferId: Int
): suspend CoroutineScope.() -> Unit = {
    val result: Result<Unit> = try {
        task.startTransfer()
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure<Unit>(e)
    } finally {
        synchronized(service.transfers) {
            service.transfers.remove(transferId)
        }
    }
    request.invoke(result)
}
