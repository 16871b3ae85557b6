/*
 * Holds the process-wide pairing collaborators and attaches optional listeners to the adapter.
 * initialize stores the delegates, sets isInitialized, starts reconnection listening on the
 * adapter and turns on connectivity analytics with default settings. enableConnectivityAnalytics
 * and disableConnectivityAnalytics add and remove a ConnectivityAnalytics instance as an adapter
 * connectivity callback under analyticsLock. configureBackgroundXmlReader does the same for a
 * DeviceXmlReadScheduler, but without a lock. All three read adapter, so initialize must run
 * before any of them.
 */
package com.garmin.device.pairing.initializer

import analytics.AnalyticsDelegate
import app.pairing2.DeviceXmlReadScheduler
import app.settings.bridge.SettingsBridge
import org.slf4j.Logger as Logger2
import org.slf4j.LoggerFactory
import pairing.analytics2.ConnectivityAnalytics

object PairingInitializer {
    const val TAG_PREFIX: String = "PAIR#"
    val LOGGER: Logger2 = LoggerFactory.getLogger("PAIR#PairingInitializer")

    /**
     * Only initialize assigns these properties, and reading a lateinit property here before that
     * throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var serverDelegate: PairingServerDelegate
        private set
    @JvmStatic
    lateinit var adapter: PairingGfdiAdapter
        private set
    @JvmStatic
    lateinit var dataCallback: PairingDataDelegate
        private set
    @JvmStatic
    lateinit var databaseDelegate: PairingDatabaseDelegate
        private set
    @JvmStatic
    var analyticsDelegate: AnalyticsDelegate? = null
        private set
    /**
     * initialize sets this to true, and nothing in this object sets it back to false.
     */
    @JvmStatic
    var isInitialized: Boolean = false
        private set

    // Some callers read these through the getter names; the JVM names keep them apart from the
    // property getters.
    @JvmStatic
    @JvmName("serverDelegateOrThrow")
    fun getServerDelegate(): PairingServerDelegate = serverDelegate

    @JvmStatic
    @JvmName("adapterOrThrow")
    fun getAdapter(): PairingGfdiAdapter = adapter

    @JvmStatic
    @JvmName("dataCallbackOrThrow")
    fun getDataCallback(): PairingDataDelegate = dataCallback

    @JvmStatic
    @JvmName("databaseDelegateOrThrow")
    fun getDatabaseDelegate(): PairingDatabaseDelegate = databaseDelegate

    @JvmStatic
    @JvmName("isInitializedNow")
    fun isInitialized(): Boolean = isInitialized

    /**
     * Guards connectivityAnalytics so that enable, disable and the check each see one consistent
     * value; deviceXMLManager is not protected by it.
     */
    private val analyticsLock = Any()
    internal var connectivityAnalytics: ConnectivityAnalytics? = null
    private var deviceXMLManager: DeviceXmlReadScheduler? = null

    @JvmStatic
    @JvmOverloads
    fun initialize(
        dataCallback: PairingDataDelegate,
        gdiAdapter: PairingGfdiAdapter,
        serverDelegate: PairingServerDelegate,
        databaseDelegate: PairingDatabaseDelegate,
        analyticsDelegate: AnalyticsDelegate? = SettingsBridge(6),
    ) {
        // The delegates are stored before the later steps run, because startReconnectionListening
        // and enableConnectivityAnalytics both go through adapter.
        this.serverDelegate = serverDelegate
        this.dataCallback = dataCallback
        this.adapter = gdiAdapter
        this.databaseDelegate = databaseDelegate

        this.analyticsDelegate = analyticsDelegate

        isInitialized = true

        // In the interface's default implementation, this registers the adapter as one of its own
        // connectivity callbacks.
        gdiAdapter.startReconnectionListening()

        // Runs with bleOnly = true and excludeTimeouts = true. If analytics is already on with
        // other values, it is rebuilt with these.
        enableConnectivityAnalytics()
    }

    @JvmStatic
    @JvmOverloads
    fun enableConnectivityAnalytics(bleOnly: Boolean = true, excludeTimeouts: Boolean = true) {
        synchronized(analyticsLock) {
            if (connectivityAnalytics == null) {
                LOGGER.debug("Enabling Connectivity Analytics with BleOnly: $bleOnly ExcludeTimeouts: $excludeTimeouts")
                connectivityAnalytics = ConnectivityAnalytics(bleOnly, excludeTimeouts)
                adapter.addConnectivityCallback(connectivityAnalytics!!)
            }
            else if (!(connectivityAnalytics!!.enabled == bleOnly && connectivityAnalytics!!.ignoreAbort == excludeTimeouts)) {
                LOGGER.debug("Re-Enabling Connectivity Analytics since configuration values don't match")
                disableConnectivityAnalytics()
                enableConnectivityAnalytics(bleOnly, excludeTimeouts)
            }
        }
    }

    @JvmStatic
    fun configureBackgroundXmlReader(initialDelayMinutes: Long, intervalMinutes: Long) {
        // If the delay and interval match the running scheduler, it is kept and the method
        // returns. Any other pair shuts the old scheduler down first.
        if (deviceXMLManager != null) {
            if (
                deviceXMLManager!!.initialDelay == initialDelayMinutes &&
                deviceXMLManager!!.period == intervalMinutes
            ) {
                LOGGER.warn("XmlReader already configured with delay: $initialDelayMinutes, interval: $intervalMinutes")
                return
            } else {
                LOGGER.debug("Shutdown previous XmlReader")
                // The callback is removed before the executor is stopped, so the adapter no longer
                // holds the stopped scheduler.
                adapter.removeConnectivityCallback(deviceXMLManager!!)
                deviceXMLManager!!.executor.shutdownNow()
                deviceXMLManager = null
            }
        }

        // Values outside these ranges leave no reader running. For example, (0, 0) or (-1, 30)
        // shuts down the old scheduler and creates no new one, which turns the reader off.
        if (initialDelayMinutes >= 0 && intervalMinutes > 0) {
            LOGGER.debug("Start XmlReader with delay: $initialDelayMinutes, interval: $intervalMinutes")
            val xmlReadScheduler = DeviceXmlReadScheduler(initialDelayMinutes, intervalMinutes)

            adapter.addConnectivityCallback(xmlReadScheduler)
            deviceXMLManager = xmlReadScheduler
        }
    }

    @JvmStatic
    fun disableConnectivityAnalytics() {
        synchronized(analyticsLock) {
            if (connectivityAnalytics != null) {
                LOGGER.debug("Disabling Connectivity Analytics")
                adapter.removeConnectivityCallback(connectivityAnalytics!!)
                connectivityAnalytics = null
            }
        }
    }

    /**
     * Returns true only when initialize has run and an analytics callback is currently held.
     */
    fun hasEnabledConnectivityAnalytics(): Boolean {
        synchronized(analyticsLock) {
            return isInitialized && connectivityAnalytics != null
        }
    }
}
