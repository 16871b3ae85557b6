package app.pairing2

import app.rensalia.proto.DeviceInfo2
import garmin.xml.GarminDeviceXmlParser
import org.slf4j.LoggerFactory

/**
 * Compares a device's reported software version with the one recorded in its saved device XML.
 */
object DeviceXmlUtil {
    private val LOGGER = LoggerFactory.getLogger("PAIR#DeviceXmlUtil")

    /**
     * The software version that the device XML records, or null when there is no XML or its
     * version cannot be read.
     */
    private fun xmlSoftwareVersion(xml: ByteArray?): Int? {
        if (xml == null || xml.isEmpty()) return null
        return try {
            GarminDeviceXmlParser.parse(String(xml, Charsets.UTF_8)).model.softwareVersion.trim().toIntOrNull()
        } catch (e: Exception) {
            LOGGER.warn("Unable to read the software version of the device XML", e)
            null
        }
    }

    /**
     * True when the saved XML is missing or unreadable, or records an older software version than
     * the device now reports, so the XML must be read from the device again.
     */
    @JvmStatic
    fun isFirmwareUpdateNeeded(device: DeviceInfo2, xml: ByteArray?): Boolean {
        val xmlVersion = xmlSoftwareVersion(xml) ?: return true
        return device.softwareVersion > xmlVersion
    }

    /**
     * True when the device reports a newer software version than its saved XML records.
     */
    @JvmStatic
    fun hasNewDeviceFirmware(unitId: Long, xml: ByteArray?, firmwareVersion: Int): Boolean {
        val xmlVersion = xmlSoftwareVersion(xml) ?: return false
        val isNewer = firmwareVersion > xmlVersion
        if (isNewer) {
            LOGGER.info("Device $unitId runs software $firmwareVersion, its saved XML records $xmlVersion")
        }
        return isNewer
    }
}
