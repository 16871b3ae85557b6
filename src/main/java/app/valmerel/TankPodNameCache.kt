/*
 * Holds tank pod display names, keyed by device id, as JSON in a preference. A shared mutex lets
 * callers guard read-modify-write sequences, and a supervisor scope runs background fetches.
 * Initialization registers a receiver that starts a fetch whenever a device connects. Loading
 * falls back to an empty map when nothing is stored or the stored text does not decode.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.CachedTankPodFriendlyNames

import app.devicebroadcast.DeviceBroadcastRegistry
import app.preferences.PreferencesUtil
import app.flow.Providers
import app.dive.util3.AppLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.serializer

object TankPodNameCache{

    /**
     * SupervisorJob keeps one failed fetch from cancelling the others launched in this scope.
     */
    val scope = CoroutineScope(SupervisorJob())
    /**
     * Save and load do not lock on their own; callers wrap them in withLock.
     */
    val mutex = Mutex()

    init {
        // refresh the stored names whenever a device connects
        val receiver = TransmitterEventReceiver(0)
        DeviceBroadcastRegistry.registerReceiver2(receiver)
    }

    fun saveTankPodNames(map: Map<Long, String>) {
        // A failed encode leaves s null, and that null is still passed to the preference write.
        val s = try {
            val json = Providers.json
            json.encodeToString(
                serializer = CachedTankPodFriendlyNames.serializer(),
                value = CachedTankPodFriendlyNames(map)
            )
        } catch (e: Exception) {
            AppLogger.warn("TransmitterSettingsUtil", "Failed to encode RTS tank pods list.", e);
            null
        }

        PreferencesUtil.putStringPreference("tankPodFriendlyNamesKey", s, true)
    }

    fun loadTankPodNames(): Map<Long, String> {

        val data = PreferencesUtil.getStringPreference("tankPodFriendlyNamesKey", true)
        if(data == null) {
            return emptyMap()
        }
        var result = emptyMap<Long, String>()
        val tankPods = try {
            val json = Providers.json
            // data that can't be decoded counts as no stored names
            val cached = try {
                json.decodeFromString<CachedTankPodFriendlyNames>(
                    deserializer = json.serializersModule.serializer(),
                    string = data
                )
            } catch (e: Exception) {
                null
            }
            cached?.tankPods
        } catch (e: Exception) {
            AppLogger.warn("TransmitterSettingsUtil", "Failed to decode RTS tank pods list.", e);
            result
        }
        
        if(tankPods != null) {
            result = tankPods
        }
        
        return result
    }

    /**
     * Comparing decimal text matches the same entry as comparing Long keys. For example, 42L finds
     * key 42; an unknown id returns null.
     */
    fun findTankPodName(transmitterId: Long): String? {
        val idStr =transmitterId.toString()
        var found = loadTankPodNames().entries.firstOrNull { (k,v) -> k.toString() == idStr }
        return found?.value
    }

}
