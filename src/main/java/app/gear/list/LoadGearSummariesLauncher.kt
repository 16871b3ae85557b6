/*
 * Runs loadGearSummaries in supervisorScope, suspending until the load finishes.
 */
package app.gear.list

import com.garmin.android.apps.dive.ui.gear.list.GearListViewModel

suspend fun launchLoadGearSummaries(forDeviceScan: Boolean, viewModel: GearListViewModel) { kotlinx.coroutines.supervisorScope { loadGearSummaries(forDeviceScan, viewModel) } }
