/*
 * Performs one transfer. runOperation loads the item's data source, fills in a missing size,
 * uploads through the device's transfer capability, and then lets the configured download agents
 * acknowledge the outcome. Success and failure each end in an AgentResult chosen by bestResult,
 * and the data source delegate is reset afterwards.
 */
package app.transfer3

import adhoc.TransferItem
import app.explore.report.DispatchLambda
import app.filetransfer.ConfigHolder
import app.filetransfer.ErrorCode
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.rensalia.proto.DeviceInfo2
import app.transfer.GdiTransferHelper as CapabilityProvider
import devicesync3.TransferUtil.acknowledgeResult
import devicesync3.TransferUtil.bestResult
import devicesync3.TransferUtil.modifyTransferResult
import filetransfer.TransferTask
import com.garmin.device.filetransfer.core.util.CoreTransferException
import devicesync3.TransferUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TransferLoader(
    helper: ConfigHolder,
    coroutineScope: CoroutineScope,
    device: DeviceInfo2,
    item: TransferItem,
    callbacks: TransferCallbacks,
    listener: TransferListener,
) : ActiveTransfer2(helper, coroutineScope, device, item, callbacks, listener) {

    override suspend fun runOperation(handleEvent: (TransferTask, Long) -> Unit): AgentResult {
        return try {
            val result = try {
                val dispatchLambda = DispatchLambda(this, 5)
                try {
                    item.dataSource?.let {
                        // Waits 150_000 / 10 = 15_000 for the load while dispatchLambda is called
                        // as the still-alive listener. A null data source skips loading and both
                        // size checks.
                        TransferUtil.waitForTimeout(it, { dispatchLambda() }, 150_000L / 10)
                    }
                    // A source that loads but reports size 0 gets one more attempt, with a 50 ms
                    // pause before and after it.
                    if (item.dataSource?.size == 0L) {
                        logger.warn("Retry load() after unexpected data source size 0 after successful load.")
                        delay(50L)
                        item.dataSource?.let {
                            TransferUtil.waitForTimeout(
                                dataSource = it,
                                stillAliveListener = { dispatchLambda() },
                                initialSecs = 150_000L / 10,
                            )
                        }
                        delay(50L)
                    }
                } catch (e: Exception) {
                    // Load errors are rethrown as CoreTransferException. Any other exception is
                    // wrapped with SOURCE_FAILED and kept as the cause.
                    if (e !is CoreTransferException) {
                        throw CoreTransferException(ErrorCode.SOURCE_FAILED, "Unable to load data source", e)
                    }
                    throw e
                }
                if (item.dataSource?.size == 0L) {
                    throw CoreTransferException(ErrorCode.SOURCE_FAILED, "Data source size is 0", null)
                }
                // A metadata size of 0 or below is replaced by the data source size.
                if (item.metadata.size <= 0) {
                    item.metadata.size = item.dataSourceSize
                }
                // A helper that is not a CapabilityProvider throws here and ends in the failure
                // branch like any other error.
                val transferCapability = (helper as CapabilityProvider).findTransferCapability(device.connectionId)
                uploadWithRetry(transferCapability, item, handleEvent)
                val agentResults = helper.getConfig().downloadAgents.map { ref ->
                    ref.acknowledgeResult(device, item, AgentResult(ResultStatus.SUCCESS, null), logger)
                }
                agentResults.bestResult(AgentResult(ResultStatus.SUCCESS, null))
            } catch (e: Exception) {
                val errorResult = parseFailure(e)
                val agentResults = ArrayList<AgentResult>()
                for (ref in helper.getConfig().downloadAgents) {
                    // An agent that returns null is skipped entirely, so it is neither
                    // acknowledged nor counted.
                    val agentResult = ref.modifyTransferResult(device, item, errorResult, logger)
                        ?: continue
                    // For an agent whose modified result is not yet acknowledged, the unmodified
                    // errorResult is acknowledged.
                    if (!agentResult.status.isAcknowledged) {
                        ref.acknowledgeResult(device, item, errorResult, logger)
                    }
                    agentResults += agentResult
                }
                agentResults.bestResult(errorResult)
            }
            result
        } finally {
            try {
                // This runs after both success and failure. Errors from the reset are ignored, so
                // they cannot replace the result or the original exception.
                item.dataSource?.resetDelegate()
            } catch (ignored: Exception) {
            }
        }
    }
}
