/*
 * Runs createGearWithDevice inside supervisorScope, so the caller suspends until it finishes and a
 * failing child coroutine does not cancel its siblings.
 */
package app.gear.list

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity
import com.garmin.android.apps.dive.ui.gear.list.GearListViewModel

suspend fun launchCreateGearWithDevice(
    info: DiveDeviceInfo,
    viewModel: GearListViewModel,
    activity: GearListActivity,
) { kotlinx.coroutines.supervisorScope { createGearWithDevice(info, viewModel, activity) } }
