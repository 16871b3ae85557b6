package app.pairing

import app.database3.RecordDao
import app.rensalia.proto.DeviceInfo2
import java.util.UUID

/**
 * Writes the Garmin device XML bytes and the UUID of that XML for [device].
 */
internal class GarminXmlUpdateTask(
    private val repository: PairingRepository,
    private val device: DeviceInfo2,
    private val garminXml: Pair<ByteArray, UUID>,
) {
    suspend fun run() {
        val dao: RecordDao = repository.database
        // The UUID is stored in string form, which getSavedGarminDeviceXML parses back; the row is
        // matched by unit id.
        dao.updateGarminXml(
            garminXml.first,
            garminXml.second.toString(),
            device.unitId,
        )
    }
}
