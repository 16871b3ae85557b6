package com.garmin.device.realtime

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * A shared object containing data and listeners. Is referenced statically.
 *
 */
object RealTimeDataManager
{
    private val logger: Logger = LoggerFactory.getLogger("RT#RealTimeDataManager")
    val realTimeDataListeners: ConcurrentHashMap<Any, Any> = ConcurrentHashMap()
    val EMPTY_BYTES = ByteArray(0)
    private val deviceData: ConcurrentHashMap<Any, Any?> = ConcurrentHashMap()

    /**
     * List the realTimeDataListeners.
     *
     * @return
     * A list of the real time data listeners.
     */
    fun listRealTimeDataListeners(): ArrayList<Any> {
        // Returns a new list of the listener keys as they are at this moment. Later changes to the
        // map do not show up in it.
        synchronized(EMPTY_BYTES) {
            return Collections.list(realTimeDataListeners.keys());
        }
    }

    /** Keeps the connected device's subscriber under its MAC address; a later one replaces it. */
    fun registerDevice(macAddress: String, subscriber: Any) {
        logger.debug("Registering device that was connected.")
        deviceData[macAddress] = subscriber
    }

    fun unregisterDevice(macAddress: String) {
        logger.debug("Unregistering device that was disconnected.")
        deviceData.remove(macAddress)
    }

}
