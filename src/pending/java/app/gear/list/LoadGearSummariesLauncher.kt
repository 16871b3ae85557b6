package app.gear.list

import Hg.E_2
import com.garmin.android.apps.dive.ui.gear.list.GearListViewModel

/**
 * Wraps loadGearSummaries in E_2.Q; failures are posted to summariesState.
 */
suspend fun launchLoadGearSummaries(forDeviceScan: Boolean, viewModel: GearListViewModel) { E_2.Q { loadGearSummaries(forDeviceScan, viewModel) } }
