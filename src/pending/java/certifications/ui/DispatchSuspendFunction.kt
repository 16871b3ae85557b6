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

// Combines two flow values; the kind selects which screen's combination runs.
class DispatchSuspendFunction(
    private val kind: Int,
    private val receiver: Any,
) {
    /**
     * The arguments are cast to the types each kind expects, so the wrong argument types for a
     * kind throw ClassCastException.
     */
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
            1 -> {
                var resultState = firstArg as ConnectivityState
                val result = this
                val serverResponse = secondArg as ServerStatusResponse
                // Server status is checked only for a metered connection. Statuses 0, 1 and 2 keep
                // that state; any other replaces it with ServerUnavailableState on the same
                // network.
                if (resultState is ConnectedMeteredState) {
                    val status = serverResponse.serverStatus
                    if (status != 0 && status != 1 && status != 2) {
                        resultState = ServerUnavailableState(serverResponse.serverStatusData, resultState.network)
                    }
                }
                val helper = result.receiver as NetworkConnectivityMonitor
                val currentState = helper.state.value
                // The flow is written and the change logged only when the state differs, so
                // repeated equal inputs produce no log lines.
                if (currentState != resultState) {
                    val message = "Connection state updated: $resultState"
                    val logger = helper.logger
                    logger.debug(message)
                    (helper.state as MutableStateFlow<Any?>).value = resultState
                }
                return Unit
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
            8 -> {
                val result = this
                val syncState = firstArg as ServerResponse<*>?
                val items = secondArg as List<*>
                if (syncState != null) {
                    val diveDetail = syncState.result as DiveDetail?
                }
                val vm = result.receiver as EditFenveTixViewModel
                val dataHelper = FenveTixDataHelper
                return null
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
