/*
 * Runs single ad hoc transfer items directly against one device and decides whether a failed item
 * goes back to its caller for retry. runItem skips the item when the connection has no transfer
 * capability, the batch reports a transfer type, or runOwner is already claimed. Otherwise it
 * builds a job by direction, stores it in activeItem, waits for it and reads the result that
 * onStatusChanged recorded on the item. interruptCurrent keeps or stops the active job by priority
 * and claims runOwner, so every later runItem call is skipped. Failures are weighed against the
 * agent to choose between invoking the retry callback and dropping the item.
 */
package adhoc

import animation.period.ServiceHandler
import app.click.SwitchLambda
import app.filetransfer.ConfigHolder
import app.filetransfer.ErrorCode
import app.filetransfer.Logged
import app.filetransfer.TransferType
import app.filetransfer2.AgentResult
import app.filetransfer2.RetryableTransfer
import app.rensalia.proto.DeviceInfo2
import app.polling.MutexRunner
import app.settingssync.FunctionReferenceAdapter
import app.transfer.TransferDirection
import app.transfer.GdiTransferHelper as TransferCapabilityFinder
import app.transfer3.ActiveTransfer2
import app.transfer3.CleanupCoroutine
import app.transfer3.DeviceTransferJob
import app.transfer3.NoOpAction
import app.transfer3.ReleaseCoroutine
import app.transfer3.TransferCallbacks
import app.transfer3.TransferLoader
import com.garmin.device.filetransfer.core.util.CoreTransferException
import devicesync3.TransferUtil
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AdHocQueue(
    private val helper: ConfigHolder,
    private val batch: Logged,
    private val device: DeviceInfo2,
    private val coroutineScope: CoroutineScope,
) : TransferCallbacks, Logged {
    val logger: Logger = LoggerFactory.getLogger("CFT#AdHocQueue@${device.connectionId}")
    /**
     * Constant false, so every debug-log branch below is skipped.
     */
    private val debug = false
    private val notificationDelegate = ServiceHandler(device, this, logger)
    // yields the agent the finished item is checked against
    private val agentProvider: () -> Any? = SwitchLambda(helper, 28)
    /**
     * Lock that LockedRunContinuation wraps around runItem through runExclusive.
     */
    internal val mutex = MutexRunner()
    /**
     * Holds the running job, set just before launch in runItem and cleared in its finally block;
     * while it is null, logger() and interruptCurrent return null.
     */
    private val activeItem = AtomicReference<ActiveTransfer2?>(null)
    /**
     * Null until interruptCurrent or a cancellation or retryable core failure in runItem stores a
     * marker; once set, runItem skips every later item with SKIPPED, and this class never clears
     * it.
     */
    private val runOwner = AtomicReference<Any?>(null)

    override fun resolveSize(item: TransferItem): Int? = null

    /**
     * Reports the active item's transfer type, or null when nothing is running.
     */
    override fun logger(): TransferType? = activeItem.get()?.item?.transferType

    /**
     * Returns the active job (null if none) after claiming runOwner, so later runItem calls skip
     * even when this job is allowed to continue.
     */
    fun interruptCurrent(transferType: TransferType?, result: AgentResult): ActiveTransfer2? {
        return activeItem.get()?.also { active ->
            runOwner.set("interruptCurrentItem")
            val item = active.item
            val logger = logger
            // A lower caller rank keeps the active job: caller rank 1 against active rank 3 only
            // logs, while a null type or an equal or higher rank records the result and terminates
            // the job with its error code.
            if (transferType != null && transferType.rank() < item.transferType.rank()) {
                logger.debug("wait for higher priority Ad Hoc item ${active.fileId}")
            } else {
                onStatusChanged(item, result)
                val key = result.errorCode
                active.terminate2(true, key)
                logger.debug("cancel active Ad Hoc item ${active.fileId} $key")
            }
        }
    }

    fun isDeviceAvailable(): Boolean =
        (helper as TransferCapabilityFinder).findTransferCapability(device.connectionId) != null &&
            (batch.logger() == null)

    override fun isCancelled(i: Int, uuid: UUID): Boolean = false

    /**
     * runItem reads this stored result back after the job finishes to build its outcome.
     */
    override fun onStatusChanged(item: TransferItem, result: AgentResult) {
        item.result = result
    }

    companion object {
        internal suspend fun runItem(
            queue: AdHocQueue,
            item: TransferItem,
            callback: FunctionReferenceAdapter,
        ) {
            val outcome: ItemResult
            // A skipped outcome has SKIPPED and no error, so it takes the first branch of the
            // retry decision below.
            if (!queue.isDeviceAvailable() || queue.runOwner.get() != null) {
                outcome = ItemResult(item, ErrorCode.SKIPPED, null)
            } else {
                val metadata = item.metadata
                queue.logger.info("Ad Hoc ${metadata.direction.label} started directly for ${metadata.id}")
                outcome = try {
                    // Any direction other than PHONE_TO_DEVICE gets a DeviceTransferJob.
                    val active: ActiveTransfer2 = if (metadata.direction == TransferDirection.PHONE_TO_DEVICE) {
                        TransferLoader(
                            queue.helper, queue.coroutineScope, queue.device, item, queue, queue.notificationDelegate)
                    } else {
                        DeviceTransferJob(
                            queue.helper, queue.coroutineScope, queue.device, item, queue, queue.notificationDelegate)
                    }
                    queue.activeItem.set(active)
                    if (queue.debug) {
                        val transferType = active.item.transferType
                        queue.logger.debug("activeAdHoc=${active.fileId}, $transferType")
                    }
                    active.launch(CleanupCoroutine(), ReleaseCoroutine(), NoOpAction)
                        .await()
                    val result = item.result
                    // Only a retryable recorded status becomes a failure; a null result or a
                    // non-retryable status yields a status-free outcome that bypasses retry
                    // handling.
                    if (result != null && result.status?.retryable == true) {
                        ItemResult(item, result.errorCode, result.exception)
                    } else {
                        ItemResult(item, null, null)
                    }
                } catch (exception: Throwable) {
                    // Exceptions from building, launching or awaiting the job become failures
                    // through errorResult.
                    errorResult(item, exception)
                } finally {
                    // Runs on every path, so interruptCurrent cannot reach a job that has already
                    // ended.
                    queue.activeItem.set(null)
                    if (queue.debug) queue.logger.debug("activeAdHoc=null")
                }
            }
            if (queue.debug) queue.logger.debug(outcome.toString())

            // A null status means there is nothing to log or retry.
            if (outcome.status != null) {
                val device = queue.device
                val agent = queue.agentProvider() as RetryableTransfer?
                val error = outcome.error
                val metadata = outcome.item.metadata
                // With no error, retry only if the agent exists and the item still applies; with
                // an error and an applicable agent, retry unless the recorded status is
                // non-retryable while the batch reports no transfer type; otherwise drop.
                val (failureMessage, retry: Boolean) = when {
                    error == null ->
                        if (agent != null && TransferUtil.applicable(agent, device, metadata)) {
                            "unable to start new item" to true
                        } else {
                            "no longer relevant to agent" to false
                        }
                    agent != null && TransferUtil.applicable(agent, device, metadata) -> {
                        val itemResult = outcome.item.result
                        // A null result or status falls through to the retrying "task failed"
                        // pair.
                        itemResult?.status?.let { !it.retryable && queue.batch.logger() == null }
                            ?.takeIf { it }?.let {
                                "task failed and agent disabled retry: ${error.message}" to false
                            }
                            ?: ("task failed: ${error.message}" to true)
                    }
                    else -> "task failed and agent disabled retry: ${error.message}" to false
                }
                // The supplier yields true exactly when the item is dropped.
                TransferUtil.logWarnOrDebug(queue.logger, "AdHocRetry=$retry ${outcome.item.metadata.id}: $failureMessage", NegatedFlagSupplier(retry), true)
                // claim the queue so that later items are skipped
                if (error is CancellationException || error is CoreTransferException && error.failure.isRetryable)
                    // Because && binds tighter, the claim runs on any CancellationException or on
                    // a CoreTransferException whose failure is retryable; the loop ends as soon as
                    // runOwner holds any value, whether stored here or by a concurrent
                    // interruptCurrent.
                    while (!queue.runOwner.compareAndSet(null, "runTransfer")) {
                        if (queue.runOwner.get() != null) {
                            break
                        }
                    }
                // Dropped items end here without reaching the callback.
                if (retry) callback(outcome.item)
            }
        }

        /**
         * The code comes from the thrown core failure, then the code recorded on the item, then
         * AGENT_INTERNAL_ERROR; a recorded exception likewise wins over the thrown one.
         */
        private fun errorResult(item: TransferItem, exception: Throwable): ItemResult {
            val failure = (exception as? CoreTransferException)?.failure
            val errorCode = failure
                ?: item.result?.errorCode
                ?: ErrorCode.AGENT_INTERNAL_ERROR
            val ex = item.result?.exception
                ?: exception
            return ItemResult(item, errorCode, ex)
        }
    }
}
