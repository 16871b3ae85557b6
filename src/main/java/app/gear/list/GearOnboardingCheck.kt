/*
 * Suspends until the dive gear onboarding task has finished for all paired devices, running it
 * inside a nested coroutineScope.
 */
package app.gear.list

import com.garmin.android.apps.dive.ui.gear.list.GearListActivity
import kotlinx.coroutines.coroutineScope

internal class GearOnboardingCheck(
  private val activity: GearListActivity
) {

  suspend fun check() {
    coroutineScope {
      DiveGearOnboardingTask(activity).run()
    }
  }
}
