package app.filetransfer.sync

import app.rensalia.proto.DeviceInfo2
import kotlin.coroutines.cancellation.CancellationException

internal class UploadableDescriber(
    private val agent: GcUploadAgent,
    private val device: DeviceInfo2,
) {
    /**
     * Never throws except on cancellation: any other failure fetching data types becomes an
     * Unknown description carrying the exception message.
     */
    suspend operator fun invoke(): String = try {
        val dataTypes = agent.transferGateway.fetchDataTypes(device, false)
        "Uploadable=[${dataTypes.joinToString()}]"
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        "Uploadable=Unknown[${e.message}]"
    }
}
