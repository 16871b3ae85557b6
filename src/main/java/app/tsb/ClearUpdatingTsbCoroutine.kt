/*
 * Checks the tsb's device XML for pending updates and, when any are found, sets the manager's
 * updating flag and drops this unit from subscribedUnitIds.
 */
package app.tsb

import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb

internal class ClearUpdatingTsbCoroutine(private val tsb: Tsb) {
  suspend operator fun invoke() {
    val context = DiveApp.getAppContext()
    val isUpdating = TsbUpdateManager.parseXmlUpdates(context, tsb.gdxml, true).isNotEmpty()
    if (isUpdating) {
      TsbUpdateManager.isUpdating.value = true
      TsbUpdateManager.subscribedUnitIds.remove(tsb.unitId)
    }
  }
}
