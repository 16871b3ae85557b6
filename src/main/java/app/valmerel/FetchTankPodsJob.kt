/*
 * Reads the tank pod list from one connected device and merges its display names into the stored
 * name cache. It finds the stored record for the MAC address and stops unless the part number maps
 * to a supported device running a supported software version. It then asks the device's capability
 * handler for the transmitter list setting and decodes the first returned string as JSON. The
 * merge runs under TankPodNameCache.mutex, so it cannot interleave with a reset or another fetch.
 * A broadcast goes out only when the stored map changed, and any exception is logged and
 * swallowed.
 */
package app.valmerel

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.smart.handlers.WelnoNixHandler
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.more.settings.TankPods
import com.garmin.proto.generated.GDIWelnoNixProto
import app.database2.DiveDatabaseAccess
import app.util6.isVersionSupported
import app.device.GdiClient
import app.flow.Providers

import app.dive.util3.AppLogger

import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.serializer

class FetchTankPodsJob(private val macAddress: String) {

    suspend fun run() {
        var changed = false

        try {
            val db = DiveDatabaseAccess.getInstance().getReadinessDao()
            // A MAC address with no stored record ends the fetch without contacting the device.
            var record: DeviceRecord? = db.getFromMessageMacAddress(macAddress)
            if (record != null) {
                val spec =
                    SupportedDevices.findSupportedDevice(record.partNumber) ?: return
                if (!spec.isVersionSupported(record.softwareVersion)) {
                    return
                }
                // run is inline, so each return inside this block leaves the whole run() method,
                // not just the block.
                run {
                    val dt = GdiClient.getInstance()
                        .getCapability(
                            macAddress,
                            WelnoNixHandler::class.java
                        ) as WelnoNixHandler?

                    if (dt == null) {
                        return
                    } else {

                        val response = dt.getSettingsStates(
                            listOf(
                                GDIWelnoNixProto.SettingsStateRequest.WellKnownSettingState.DESCENT_TRANSMITTER_LIST
                            )
                        )
                        // A response that is not a list, or an empty list, ends the fetch quietly.
                        val lst = response as? List<String> ?: return
                        val stringValue = lst.firstOrNull() ?: return

                        var x: TankPods?
                        val json = Providers.json
                        // Malformed JSON yields null, and the fetch then ends without touching the
                        // cache.
                        try {
                            val serializer = json.serializersModule.serializer<TankPods>()
                            x = json.decodeFromString(serializer, stringValue)
                        } catch (e: Exception) {
                            x = null
                        }

                        if(x == null)
                        {
                            return
                        }
                        // merge changes into stored cache
                        TankPodNameCache.mutex.withLock {
                            val allPods =
                                TankPodNameCache.loadTankPodNames().toMutableMap()

                            x.tankPods?.let { pods ->
                                for (pod in pods) {
                                    val key = pod.deviceId

                                    // For example, a non-primary device reporting pod 42 as "Back"
                                    // leaves a stored "Main" for 42 unchanged, but it can still
                                    // add a name for an id not yet stored.
                                    if (!record.primaryActivityTracker && allPods[key] != null) {
                                        // non-primary devices keep names that are already stored
                                        continue
                                    }

                                    // Only names that differ from the stored one count. A
                                    // differing null name writes nothing but still marks the map
                                    // as changed.
                                    if (allPods[key] != pod.displayName) {
                                        pod.displayName?.let {
                                            allPods[pod.deviceId] = it
                                        }
                                        changed = true
                                    }
                                }
                            }

                            // Saving inside the lock means no other locked writer can save between
                            // this merge and its write.
                            if (changed) {
                                TankPodNameCache.saveTankPodNames(allPods)
                                val intent = Intent("TransmitterSettingsUtil_actionListUpdated")
                                LocalBroadcastManager.getInstance(
                                    DiveApp.getAppContext()
                                ).sendBroadcast(intent)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are logged with the device address and not rethrown, so callers never see
            // them.
            AppLogger.warn("TransmitterSettingsUtil", "Failed to fetch RTS tank pods list from $macAddress.", e)
        }
    }
}
