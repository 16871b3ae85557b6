package app.cache.xml

import app.rensalia.proto.DeviceInfo2
import java.util.UUID

/**
 * A blocking cache of each device's XML: the XML bytes together with the entry id they were
 * saved under.
 */
interface XmlCache {
    fun getSavedGarminDeviceXML(device: DeviceInfo2): Pair<ByteArray?, UUID?>

    fun updateGarminDeviceXML(device: DeviceInfo2, updatedXml: Pair<ByteArray, UUID>)
}
