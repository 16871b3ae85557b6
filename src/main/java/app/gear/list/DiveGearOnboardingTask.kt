package app.gear.list

import app.devices4.PairedDeviceManager
import app.dive.util3.AppLogger
import app.onboarding2.FinishSetupHelper
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity
import com.garmin.norvefen.models.OnboardingItemType

internal class DiveGearOnboardingTask(
  private val activity: GearListActivity
) {

  // Marks the dive gear onboarding item as completed on every paired device; a failure only skips that device.
  suspend fun run() {
    // Devices are marked one after another; with none paired, nothing is marked.
    for (d in PairedDeviceManager.getPairedDevices()) {
      try {
        FinishSetupHelper.markItemCompleted(d.unitID, OnboardingItemType.DiveGear)
      } catch (e: Exception) {
        // The failure is logged and the loop goes on to the next device.
        AppLogger.error(
          "GearListActivity",
          "Error checking/marking gear onboarding as complete",
          e
        )
      }
    }
  }
}
