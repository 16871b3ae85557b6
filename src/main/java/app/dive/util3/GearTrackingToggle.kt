/*
 * Serves as a callback on a gear item: for device gear with a serial number, it starts a
 * tracking-status update in the owner's scope and returns at once. A kind of 0 marks the gear
 * Tracked, and any other kind marks it Untracked. All other gear is ignored.
 */
package app.dive.util3

import com.garmin.android.apps.dive.network.gcs.dto.activity.GearTrackingStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import kotlinx.coroutines.launch

class GearTrackingToggle(private val owner: DiveDevicesListLoader,
                         private val kind: Int) : (Gear) -> Unit {
    override fun invoke(gear: Gear) {
        if (kind == 0) {
            if (!gear.isGarminDevice() || gear.serialNumber.isNullOrEmpty()) return
            owner.scope.launch { UpdateGearTrackingLauncherCoroutine(owner, gear.serialNumber, GearTrackingStatus.Tracked).run() }
        } else {
            if (!gear.isGarminDevice() || gear.serialNumber.isNullOrEmpty()) return
            owner.scope.launch { UpdateGearTrackingLauncherCoroutine(owner, gear.serialNumber, GearTrackingStatus.Untracked).run() }
        }
    }
}
