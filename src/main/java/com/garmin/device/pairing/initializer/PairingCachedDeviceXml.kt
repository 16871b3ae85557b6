/*
 * Reads and writes a device's XML, choosing between a database delegate from PairingInitializer
 * and one shared LocalXmlCache. If the delegate reports the unit id as saved, reads try the
 * database first and fall back to the local cache, and writes go to both. Unpaired devices, or a
 * missing delegate, use the local cache alone.
 */
package com.garmin.device.pairing.initializer

import app.cache.xml.LocalXmlCache
import app.cache.xml.RemoteXmlStore
import app.rensalia.proto.DeviceInfo2
import devicesync3.deviceKey
import org.slf4j.LoggerFactory
import java.util.UUID

/**
 * Handles reading / saving a device's XML dump
 */
open class PairingCachedDeviceXml : RemoteXmlStore {
    companion object {
        private val LOGGER = LoggerFactory.getLogger("PAIR#CachedDeviceXml")

        /**
         * Lives in the companion object, so every instance shares this one cache.
         */
        private val LOCAL_CACHE: LocalXmlCache = LocalXmlCache()
    }

    /**
     * Resolved once, on first access. Any Throwable, Errors included, yields null, and that null
     * is kept for the life of this instance.
     */
    private val _delegate: PairingDatabaseDelegate? by lazy {
        try {
            PairingInitializer.getDatabaseDelegate()
        } catch (t: Throwable) {
            // Without a delegate only the local cache is used
            null
        }
    }

    val delegate: PairingDatabaseDelegate?
        get() = _delegate

    override suspend fun getSavedGarminDeviceXML(device: DeviceInfo2): Pair<ByteArray?, UUID?> {
        return delegate?.let {
            if (!it.isSaved(device.unitId)) {
                LOGGER.debug("getSavedGarminDeviceXML for unpaired device " + device.deviceKey())
                LOCAL_CACHE.getSavedGarminDeviceXML(device)
            } else {
                // A database result with null XML bytes counts as a miss and falls back to the
                // local cache.
                it.getSavedGarminDeviceXML(device).takeIf { xml -> xml.first != null }
                        ?: LOCAL_CACHE.getSavedGarminDeviceXML(device)
            }
        } ?: run {
            // With no delegate, only the local cache is consulted.
            LOGGER.warn("getSavedGarminDeviceXML no delegate")
            LOCAL_CACHE.getSavedGarminDeviceXML(device)
        }
    }

    override suspend fun updateGarminDeviceXML(
        device: DeviceInfo2,
        updatedXml: Pair<ByteArray, UUID>
    ) {
        val db = delegate
        if (db == null) {
            LOGGER.warn("updateGarminDeviceXML no delegate")
            LOCAL_CACHE.updateGarminDeviceXML(device, updatedXml)
        } else if (db.isSaved(device.unitId)) {
            // The local cache is written as well, so a later read still finds the XML if the
            // database returns null bytes.
            db.updateGarminDeviceXML(device, updatedXml)
            LOCAL_CACHE.updateGarminDeviceXML(device, updatedXml)
        } else {
            LOGGER.debug("updateGarminDeviceXML for unpaired device " + device.deviceKey())
            LOCAL_CACHE.updateGarminDeviceXML(device, updatedXml)
        }
    }
}
