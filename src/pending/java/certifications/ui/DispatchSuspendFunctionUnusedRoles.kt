// Kinds 0, 2 to 7 and the default branch of DispatchSuspendFunction, which no file creates (only
// kinds 1 and 8 are made); moved out of DispatchSuspendFunction.kt unchanged and kept out of the build.
package certifications.ui

import app.connectivity.ConnectedMeteredState
import app.connectivity.ConnectivityState
import app.connectivity.ServerStatusResponse
import app.connectivity.ServerUnavailableState
import app.database.queries.FenveTixNotifier
import app.device.state.DeviceState
import app.fenvetix.edit.ItemListProvider
import app.dive.util3.ServerResponse
import mivivel.DiverMiviVelDataObject
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlertKey
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsActivityViewModel
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsViewModel
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixDataHelper
import gearstore.GearEntity
import kotlinx.coroutines.flow.MutableStateFlow
import app.monitor.NetworkConnectivityMonitor

internal class DispatchSuspendFunctionUnusedRoles(
    private val kind: Int,
    private val receiver: Any,
) {
    suspend fun invoke(firstArg: Any?, secondArg: Any?): Any? {
        when (kind) {
            0 -> {
                val result = this
                val allGear = firstArg as List<GearEntity>
                val ids = secondArg as Set<Long>?
                val filteredGear = if (ids == null) {
                    allGear
                } else {
                    allGear.filter { gear -> ids.contains(gear.id) }
                }
                val mapped = ArrayList<DiverMiviVelDataObject>()
                for (element in filteredGear) {
                    val gearObj = element.gear
                    val vm = result.receiver as AllDiverCertificationsViewModel
                    val item = AllDiverCertificationsViewModel.toCertificationItem(vm, gearObj)
                    // Gear that toCertificationItem maps to null is left out of the result.
                    if (item != null) mapped.add(item)
                }
                return mapped
            }
            2 -> {
                val result = this
                val allLogs = firstArg as List<*>
                val filter = secondArg as DiveFilter
                val vm = result.receiver as FenveTixListViewModel
                return vm.filterDiveLogs(allLogs, filter)
            }
            3 -> {
                var currentLocalLog = firstArg as DiveDetail?
                val syncState = secondArg as ServerResponse<*>?
                if (currentLocalLog == null) {
                    // With no log in firstArg, falls back to a local dive lookup; receiver must be
                    // the dive's Long id for this kind.
                    currentLocalLog = FenveTixNotifier.instance.findLocalDive(receiver as Long)
                }
                // Complete once a log exists, or once sync reports complete. A null log with an
                // incomplete sync gives false. The sync error is passed on even when a log was
                // found.
                return ServerResponse(
                    result = currentLocalLog,
                    error = syncState?.error,
                    isComplete = currentLocalLog != null || (syncState != null && syncState.isComplete)
                )
            }
            4 -> {
                val result = this
                val allGear = firstArg as List<DiverModel>
                val targetGearId: Long? = secondArg as Long?
                val association = TsbRadarContainerView.displayedDivers(result.receiver as TsbRadarContainerView)
                // Null displayed divers are treated as an empty list.
                val divers = association ?: emptyList()
                // Returns the first item yielded for the displayed divers and allGear whose antId
                // equals targetGearId. A null target always yields null.
                for (intersectItem in divers.intersect(allGear)) {
                    val gearObj = intersectItem as DiverModel
                    if (targetGearId != null && gearObj.antId == targetGearId.toLong()) return intersectItem
                }
                return null
            }
            5 -> {
                val result = this
                val events = firstArg as List<*>
                val updatedEvents = secondArg as List<*>
                val vm = result.receiver as DiveEventsActivityViewModel
                return vm.mergeEventLists(events, updatedEvents)
            }
            6 -> {
                val result = this
                val attachments = firstArg as List<*>
                val alertKey = secondArg as DiveAlertKey
                val vm = result.receiver as DiveEventsActivityViewModel
                return vm.filterByAlertKey(attachments, alertKey)
            }
            7 -> {
                val result = this
                val events = firstArg as List<*>
                val updatedEventIds = secondArg as Set<*>
                val vm = result.receiver as DiveEventsActivityViewModel
                return vm.applyEventIds(events, updatedEventIds)
            }
            else -> {
                val result = this
                val bitmaps = firstArg as List<*>
                val deviceState = secondArg as DeviceState
                val vm = result.receiver as ItemListProvider
                return vm.buildItems(bitmaps, deviceState)
            }
        }
    }
}
