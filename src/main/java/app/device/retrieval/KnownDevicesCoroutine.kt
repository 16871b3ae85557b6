/*
 * Merges two network calls into the set of shared device infos for the requested connection types.
 * Registered devices are fetched on the retriever's scope while the connection list is fetched on
 * the calling coroutine. A CountDownLatch of two joins the two calls and waits at most ten
 * seconds. Each registered device that passes the id and part-number filter yields one entry per
 * matching Bluetooth connection, or a single entry with no connection when none is known for it.
 */
package app.device.retrieval

import app.device.connection.DeviceConnectionApi
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.DeviceConnectionInfoDto
import devicedata.ConnectionType
import devicedata.SharedDeviceDraft
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

suspend fun getKnownDevices(
    connectionTypes: Collection<Int>,
    retriever: GcDeviceRetriever,
    partNumbers: Collection<String>,
): Set<Any> {
    // Returns an empty set without making any network call when no types are supplied.
    if (connectionTypes.isEmpty()) {
        retriever.logger.warn("'getKnownDevices' called without supplying types")
        return emptySet()
    }
    retriever.logger.debug("getKnownDevices")
    // This function counts down once on either path below. The second count has to come from the
    // handler given to getRegisteredDevices, or the call ends in the timeout.
    val latch = CountDownLatch(2)

    val deviceHolder = Ref.ObjectRef<JSONArray>()
    val errorHolder = Ref.ObjectRef<Throwable>()

    val handler = RegisteredDevicesLatchCallback(deviceHolder, latch, errorHolder)
    retriever.scope.launch {
        getRegisteredDevices(retriever, handler)
    }

    var connections: List<DeviceConnectionInfoDto>? = null
    try {
        val networkService = retriever.createNetworkService().create(DeviceConnectionApi::class.java)
        val response = networkService.getConnections()
        // A null response becomes an empty list, but a null body leaves connections null. Later,
        // every device then falls back to a connection-less entry.
        connections = if (response != null) response.body() as List<DeviceConnectionInfoDto>? else emptyList()

        retriever.logger.debug("getBtConnectionInfo success, device count ${connections?.size}")
        connections?.forEach { connectionInfo ->
            val bluetoothConnections = connectionInfo.bluetoothConnections
            if (bluetoothConnections != null && bluetoothConnections.isNotEmpty()) {
                for (connection in connectionInfo.bluetoothConnections) {
                    val deviceId = connectionInfo.deviceId
                    val macAddress = connection.macAddress
                    val connectionType = connection.connectionType
                    val authInfo = connection.bondingInfo
                    retriever.logger.trace("connection device: {} {} {} GAuth:{}", deviceId, macAddress, connectionType, authInfo?.hasInfo())
                }
            }
        }
        latch.countDown()
    } catch (t: Throwable) {
        retriever.logger.error("getBtConnectionInfo failed", t)
        errorHolder.element = t
        latch.countDown()
    }

    // Blocks the thread for up to ten seconds. A recorded error is rethrown before the timeout
    // check, so a connection failure surfaces even while the other call is still pending.
    latch.await(10, TimeUnit.SECONDS)
    errorHolder.element?.let { throw it }
    if (latch.count > 0L) {
        throw TimeoutException("no response to network calls, network or threading issues likely")
    }

    val deviceArray = deviceHolder.element
    val results = HashSet<Any>()
    if (deviceArray != null) {
        val count = deviceArray.length()
        for (index in 0 until count) {
            val jsonObject = deviceArray.getJSONObject(index)
            val dto: DeviceDTO? = try {
                DeviceDTO.fromJSONObject(jsonObject)
            } catch (ignore: Exception) {
                null
            }

            // Skips a device that fails to parse, has id -1 or has no partial part number. It also
            // skips one whose part number is missing from a non-empty partNumbers; an empty
            // partNumbers accepts every part number.
            if (dto == null ||
                dto.deviceId == -1L ||
                dto.partNumberPartial.isNullOrEmpty() ||
                !(partNumbers.isEmpty() || partNumbers.contains(dto.partNumberPartial))
            ) {
                dto?.let { value ->
                    retriever.logger.warn("ignoring device ${value.displayName} ${value.deviceId} [${value.partNumber}]")
                }
                continue
            }

            val devicesForDto: Set<Any>? = HashSet<Any>().apply {
                val connectionInfo: DeviceConnectionInfoDto? =
                    connections?.firstOrNull { it.deviceId == dto.deviceId }
                if (connections == null || connectionInfo == null) {
                    add(SharedDeviceDraft(dto, null).toSharedDeviceInfo())
                } else {
                    // Filter connections based on requested connection types
                    for (connection: ConnectionInfoDto in connectionInfo.bluetoothConnections) {
                        // Numbered as in SharedDeviceDraft: low energy is 1, classic 2.
                        val connectionType = connection.connectionType?.let { if (it == ConnectionType.LOW_ENERGY) 1 else 2 }
                        // For example, with connectionTypes {1} only low-energy connections are
                        // kept. A device with only a classic connection then yields an empty set
                        // and adds nothing to results.
                        if (connectionType != null && connectionTypes.contains(connectionType)) {
                            add(SharedDeviceDraft(dto, connection).toSharedDeviceInfo())
                        }
                    }
                }
            }

            if (!devicesForDto.isNullOrEmpty()) {
                results.addAll(devicesForDto)
            }
        }
    }

    retriever.logger.debug("total devices/connections: ${results.size}")
    return results
}
