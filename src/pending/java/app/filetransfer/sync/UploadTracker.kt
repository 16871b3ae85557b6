/*
 * Passes an upload response's body and status code, with the metadata's id and data type, to the
 * agent's upload callbacks; then, when the result status is enabled, clears the async failure
 * recorded for this connection and id if that data type is a status-check type.
 */
package app.filetransfer.sync

import app.filetransfer2.AgentResult
import app.rensalia.proto.DeviceInfo2
import remoteapi.ApiResponse
import app.transfer.FileMetadata

internal class UploadTracker(
    private val agent: GcUploadAgent,
    private val device: DeviceInfo2,
    private val metadata: FileMetadata,
    private val response: ApiResponse,
    private val result: AgentResult,
) {
    suspend operator fun invoke() {
        val deviceId = metadata.id
        val dataType = metadata.dataType
        val responseBody = response.body.toString()
        val httpResponseCode = response.getStatusCode()
        agent.invokeUploadCallbacks(device, deviceId, dataType, responseBody, httpResponseCode)
        if (result.status.enabled) {
            // Read while holding the uploadCallbacks monitor.
            val statusCdts = synchronized(agent.uploadCallbacks) { agent.statusCheckDataTypes }
            if (statusCdts.contains(dataType)) {
                agent.clearAsyncFailure(device.connectionId, deviceId)
            }
        }
    }
}
