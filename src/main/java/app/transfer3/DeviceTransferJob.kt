package app.transfer3

import adhoc.TransferItem
import app.filetransfer.ConfigHolder
import app.filetransfer.ErrorCode
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.rensalia.proto.DeviceInfo2
import app.transfer.GdiTransferHelper as CapabilityProvider
import com.garmin.device.filetransfer.core.util.CoreTransferException
import devicesync3.TransferUtil
import devicesync3.TransferUtil.bestResult
import devicesync3.TransferUtil.isAgentApplicable
import devicesync3.TransferUtil.modifyTransferResult
import filetransfer.FileTransferManager
import filetransfer.TransferTask
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * One device-to-phone item's transfer (TransferLoader is the phone-to-device one): the file is read
 * from the device into the item's sink and handed to the upload agents that take it; the flags
 * that their results name are then set on the device file.
 */
class DeviceTransferJob(
    helper: ConfigHolder,
    coroutineScope: CoroutineScope,
    device: DeviceInfo2,
    item: TransferItem,
    callbacks: TransferCallbacks,
    listener: TransferListener,
) : ActiveTransfer2(helper, coroutineScope, device, item, callbacks, listener) {

    override suspend fun runOperation(handleEvent: (TransferTask, Long) -> Unit): AgentResult {
        val agents = helper.getConfig().agents.filter { it.isAgentApplicable(device, item.metadata) }
        return try {
            val transferCapability = (helper as CapabilityProvider).findTransferCapability(device.connectionId)
            transferItem(transferCapability, item, handleEvent)
            val sink = item.dataSink
                ?: throw CoreTransferException(ErrorCode.DESTINATION_FAILED, "No data sink", null)
            val flags = LinkedHashSet<UUID>()
            val agentResults = agents.map { agent ->
                val result = try {
                    agent.processChunk(device, item, sink.openReader())
                } catch (e: Exception) {
                    parseFailure(e)
                }
                flags.addAll(TransferUtil.resolveResults(agent, result))
                result
            }
            if (flags.isNotEmpty()) {
                (transferCapability as FileTransferManager).protobuf.modifyFlags(item.metadata.id, flags, emptyList())
            }
            // With no agent that takes the file, the result falls back to SUCCESS.
            agentResults.bestResult(AgentResult(ResultStatus.SUCCESS, null))
        } catch (e: Exception) {
            val errorResult = parseFailure(e)
            agents.mapNotNull { it.modifyTransferResult(device, item, errorResult, logger) }.bestResult(errorResult)
        }
    }
}
