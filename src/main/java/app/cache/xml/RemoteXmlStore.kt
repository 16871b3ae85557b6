package app.cache.xml

import app.rensalia.proto.DeviceInfo2
import java.util.UUID

/**
 * A persistent store of each device's XML, read and written from coroutines: the XML bytes
 * together with the entry id they were saved under.
 */
interface RemoteXmlStore {
    suspend fun getSavedGarminDeviceXML(device: DeviceInfo2): Pair<ByteArray?, UUID?>

    suspend fun updateGarminDeviceXML(device: DeviceInfo2, updatedXml: Pair<ByteArray, UUID>)
}
