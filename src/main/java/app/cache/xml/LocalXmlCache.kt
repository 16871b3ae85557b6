package app.cache.xml

import app.rensalia.proto.DeviceInfo2
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps device XML in memory, by unit id, for devices that have no database entry.
 * A device with nothing saved gives (null, null).
 */
class LocalXmlCache : XmlCache {
    private val xmlByUnitId = ConcurrentHashMap<Long, Pair<ByteArray, UUID>>()

    override fun getSavedGarminDeviceXML(device: DeviceInfo2): Pair<ByteArray?, UUID?> =
        xmlByUnitId[device.unitId] ?: Pair(null, null)

    override fun updateGarminDeviceXML(device: DeviceInfo2, updatedXml: Pair<ByteArray, UUID>) {
        xmlByUnitId[device.unitId] = updatedXml
    }
}
