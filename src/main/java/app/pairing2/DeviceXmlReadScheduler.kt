/*
 * Keeps at most one periodic job per device MAC address. A connect event cancels any earlier job
 * for that address and schedules a new fixed-rate one, and a disconnect cancels and forgets it.
 * Connections for which isConnectionEstablished returns true get no job. All jobs share one
 * scheduler thread, so their runs never overlap.
 */
package app.pairing2

import app.dive.util.DispatchRunnable
import app.dive.util2.isConnectionEstablished
import app.connection.ConnectionEvent
import app.connection.DisconnectionEvent
import com.garmin.device.pairing.initializer.PairingConnectivityCallback
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class DeviceXmlReadScheduler(val initialDelay: Long,
                             val period: Long) : PairingConnectivityCallback {

    override fun onDeviceConnected(details: ConnectionEvent) {
        val profile = details.profile
        val macAddress = profile.macAddress
        val unitId = profile.unitId
        // skip refresh of device capabilities if the connection belongs to a Sync 2.0 configured device
        if (isConnectionEstablished(profile.connectionId)) {
            log.debug("Skip device XML update for Sync 2.0 configured device $macAddress. Changes will be detected/read automatically")
            return
        }
        // cancel(false) lets a run already in progress finish but stops later runs. Without it, a
        // reconnect would leave the old schedule running beside the new one.
        futures[macAddress]?.cancel(false)
        // Both delays are in minutes. For example, initialDelay 1 and period 30 give a first run
        // after 1 minute, then one every 30 minutes.
        futures[macAddress] = executor.scheduleAtFixedRate(
            DispatchRunnable(3, this, false, macAddress),
            initialDelay,
            period,
            TimeUnit.MINUTES)
    }

    override fun onDeviceDisconnected(details: DisconnectionEvent) {
        val profile = details.profile
        val future = futures[profile.macAddress]
        if (future != null) {
            future.cancel(false)
        }
        // Remove runs even when no job was stored, which leaves the map unchanged.
        futures.remove(profile.macAddress)
    }

    val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    private val futures: MutableMap<String, ScheduledFuture<*>> = HashMap()

    companion object {
        val log = org.slf4j.LoggerFactory.getLogger("PAIR#DeviceXMLReadScheduler")
    }

}
