package app.gear.list

import Hg.E_2
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity
import com.garmin.android.apps.dive.ui.gear.list.GearListViewModel

/**
 * Wraps createGearWithDevice in E_2.Q; the wrapped call handles its own exceptions.
 */
suspend fun launchCreateGearWithDevice(
    info: DiveDeviceInfo,
    viewModel: GearListViewModel,
    activity: GearListActivity,
) { E_2.Q { createGearWithDevice(info, viewModel, activity) } }
