/*
 * Removes a paired device and its side data in a fixed order. DeviceRemovalUtil gets the MAC
 * address, then the database step runs through BadgeShadowDrawer. The cached image is removed when
 * no record still refers to it. Onboarding state goes last. The callback fires after the
 * onboarding entry removal has been launched, not finished.
 */
package app.pairing

import androidx.room.util.performSuspending
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate
import app.badges.BadgeShadowDrawer
import app.dive.lambdas.MultiCaseLambda
import app.devices4.DeviceImageManager
import app.devices4.ImageCache
import app.devices4.RemoveDeviceImageCoroutine
import app.onboarding.OnboardingManager
import app.onboarding.removeEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeviceRemovalJob(
    private val repository: PairingRepository,
    private val deviceId: Long,
    private val callback: PairingDatabaseDelegate.PairingDatabaseCallback<Void>?
) {

    suspend fun run() {
        val dao = repository.database
        // The record is read before the database step, so its MAC address and image URL stay
        // available after that step.
        val device = dao.executeSuspending(deviceId)
        val mac = device?.macAddress
        if (mac != null) {
            DeviceRemovalUtil.removeDeviceByName(mac)
        }
        performSuspending(dao.database, false, true, BadgeShadowDrawer(deviceId, 20))
        val imageUrl = device?.imageURL
        if (imageUrl != null) {
            val entries = performSuspending(dao.database, true, false, MultiCaseLambda(imageUrl, 29)) as List<*>
            // The cached image is only dropped once no remaining record refers to it
            if (!entries.any()) {
                val entry = ImageCache.getEntry(imageUrl)
                @Suppress("UNCHECKED_CAST")
                withContext(
                    DeviceImageManager.scope.coroutineContext + Dispatchers.IO,
                    RemoveDeviceImageCoroutine(entry, null) as suspend CoroutineScope.() -> Any?
                )
            }
        }
        val status = OnboardingManager.loadStatus()
        // Saved onboarding status is cleared only when it belongs to this device; status for
        // another device is kept.
        if (status != null && status.deviceId == deviceId) {
            OnboardingManager.clearStatus()
        }
        // Runs detached on GlobalScope, so run() returns and the callback fires without waiting
        // for this removal.
        GlobalScope.launch(Dispatchers.Default) {
            OnboardingManager.removeEntry(deviceId)
        }
        callback?.onComplete(null)
    }
}
