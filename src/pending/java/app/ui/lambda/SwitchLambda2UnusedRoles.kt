// Kinds of SwitchLambda2 that no file creates; kept out of the build.
package app.ui.lambda

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import backupfooter.BackupListFooter
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapAPIModel
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.common.Consentable
import com.garmin.android.apps.dive.ui.common.pickers.UnitPickerTabView
import com.garmin.android.apps.dive.ui.logs.details.FenveTixMapActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixMapLoadCoroutine
import com.garmin.android.apps.dive.ui.more.developer.MeasurementCallback
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateActivity
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import consent.ConsentIntents
import deviceupdates.DeviceUpdate
import divemap.HeatmapUiState
import divemap.MapMessages
import itemkeys.KeyLambda
import kotlin.concurrent.withLock
import kotlinx.coroutines.launch
import launchers.LauncherHolder
import lazyitems.ItemsContentLambda
import lazylist.ItemsContentTypeLambda
import lazylist.ItemsKeyLambda
import app.measurement.Measurement
import settingsrows.RowValueHandler
import updatemapping.UpdateDataMapper

class SwitchLambda2UnusedRoles(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) {
    // Moved from SwitchLambda2 in session 8 (no file calls it):
    //     constructor(handler: RowActionHandler, viewModel: SettingsViewModel, args: Map<*, *>, sync: SettingsSync) {
    //         // This constructor always selects branch 5, with args held in third.
    //         kind = 5
    //         first = handler
    //         second = viewModel
    //         third = args
    //     }
    // 
    fun invoke(input: Any?): Any? {
        return when (kind) {
            5 -> {
                val handler = first as RowActionHandler
                val args = third as Map<String, Any?>
                val viewModel = second as SettingsViewModel
                // The row action runs before the sync task is launched, and the task runs on the
                // handler's scope.
                handler.performAction(viewModel, args, null)
                val task = SettingsSync.createTask(viewModel, args)
                val dispatcher = SyncDispatchers.DEFAULT
                SyncLauncher.launch(handler.scope, task, dispatcher, 8)
                Unit
            }

            8 -> {
                val list = input as ArrayList<*>?
                if (list != null) {
                    val viewModel = first as EditReviewViewModel
                    // The new items are added before the upload starts, so the upload can see
                    // them.
                    viewModel.mediaHandler().addMedia(list)
                    val counter = third as MutableIntState
                    // The counter is bumped after the media is added and before the upload starts.
                    counter.intValue = counter.intValue + 1
                    viewModel.mediaHandler().startUpload(second as Context)
                }
                Unit
            }

            17 -> {
                val consentable = input as Consentable
                BaseActivity.startWithConsent(first as BaseActivity, second as Intent, third as Int?, consentable)
                Unit
            }

            27 -> {
                val enabled = input as Boolean
                val selection = first as MutableState<Set<Int>>
                if (enabled) {
                    val apneaDives = (second as MutableState<ApneaDives>).value.apneaDives
                    var indices: Set<Int> = emptySet()
                    // With no dive list the selection becomes empty even though enabled is true.
                    if (apneaDives != null) {
                        val activity = third as EditIntervalsActivity
                        // The LinkedHashSet keeps the indices in list order. The indices are
                        // positions in the full apneaDives list, including dives that were
                        // skipped.
                        indices = apneaDives.mapIndexedNotNullTo(LinkedHashSet<Int>()) { index, dive ->
                            val poolApneaType = dive.poolApneaType
                            if (poolApneaType != null && activity.isSelectableType(poolApneaType)) index else null
                        }
                    }
                    selection.value = indices
                } else {
                    selection.value = emptySet()
                }
                Unit
            }

            28 -> {
                val focusState = input as FocusState
                // Gaining focus empties the set in first, and the range check runs only when focus
                // is lost.
                if (focusState.isFocused) {
                    (first as MutableState<Set<Any>>).value = emptySet()
                } else {
                    val number = CommonHelpers.parseNumberOrNull(NumberFormat.getNumberInstance(), (second as MutableState<String>).value)
                    val enteredValue = number?.toFloat()
                    if (enteredValue != null) {
                        // The limit is 999.9 in metric, converted to display units so it compares
                        // with what was typed.
                        val maxValue = DistanceMeasurement(999.9, MeasurementSystem.Metric, 2)
                            .toDisplayUnits().value.toFloat()
                        // The comparisons are negated so that a NaN result also counts as out of
                        // range. This branch only ever sets the error flag and never clears it. An
                        // entry that cannot be parsed leaves the flag as it was.
                        if (!(0.0f <= enteredValue) || !(enteredValue <= maxValue)) {
                            (third as MutableState<Boolean>).value = true
                        }
                    }
                }
                Unit
            }

            0 -> {
                val number = input as Double?
                var measurement: Measurement? = null
                // A null input still calls the callback, with a null measurement.
                if (number != null) {
                    val doubleValue = number.toDouble()
                    val tabs = (second as UnitPickerDialog).binding.unitTabs as UnitPickerTabView
                    // Only whether the metric tab is the selected one is passed on to pick the
                    // system.
                    val isMetric = tabs.getTabAt(tabs.selectedTabPosition) == tabs.mMetricTab
                    val system = MeasurementSystem.resolveSystem(isMetric)
                    val unit = (third as PickerParams).unit
                    measurement = Measurement(doubleValue, unit, system)
                }
                (first as MeasurementCallback).invoke(measurement)
                // The callback runs whether or not a number was given.
                Unit
            }

            1 -> {
                val scope = input as LazyListScope
                val key = KeyLambda(23)
                val list = first as List<*>
                val size = list.size
                val itemKey = ItemsKeyLambda(2, key, list)
                val contentType = ItemsContentTypeLambda(list, 1)
                val onItem = second as ((Any?) -> Any?)?
                val state = third as State<*>?
                scope.items(
                    size, itemKey, contentType,
                    composableLambdaInstance(-632812321, true, ItemsContentLambda(list, onItem, state, 0))
                )
                Unit
            }

            2 -> {
                val scope = input as LazyListScope
                val key = KeyLambda(25)
                val list = first as List<*>
                val size = list.size
                val itemKey = ItemsKeyLambda(3, key, list)
                val contentType = ItemsContentTypeLambda(list, 2)
                val state = third as MutableState<*>?
                val activity = second as DeviceBackupListActivity
                scope.items(
                    size, itemKey, contentType,
                    composableLambdaInstance(-632812321, true, ItemsContentLambda(list, activity, state, 1))
                )
                // Keys in one lazy list must be unique, so no backup item key may equal "footer".
                scope.item(
                    key = "footer",
                    content = composableLambdaInstance(-211004776, true, BackupListFooter(activity))
                )
                Unit
            }

            6 -> {
                val args = third as Map<String, Any?>
                (first as RowValueHandler).performAction(second as SettingsViewModel, args, null)
                Unit
            }

            18 -> {
                val data = UpdateDataMapper.toUpdateData(third as DeviceUpdate)
                val activity: BaseActivity = first as MainActivity
                val record = second as DeviceRecord
                val intent = Intent(activity, BleUpdateActivity::class.java)
                // The extra keys are plain strings, so the receiving activity must read the same
                // names.
                intent.putExtra("DeviceRecordKey", record)
                intent.putExtra("UpdatesKey", data)
                activity.startActivity(intent)
                Unit
            }

            19 -> {
                val consentable = input as Consentable
                val consentType = consentable.consentType
                val blockedIntent = second as BlockedByGDPRDeleteIntent?
                val intent = ConsentIntents.create(
                    first as Context, consentType, true, false, blockedIntent, null, 40
                )
                ((third as LauncherHolder).launcher as ActivityResultLauncher<Any?>).launch(intent)
                Unit
            }

            25 -> {
                val index = input as Int
                val activity = first as FenveTixMapActivity
                // The index is stored before any branching, so it changes even when loading fails
                // and the error is shown.
                activity.selectedSensorIndex = index
                // -1 marks a missing extra. In that case, or when no sensor exists at index - 1,
                // the error message is shown instead of loading.
                val activityId = activity.intent.getLongExtra("DiveActivityIdKey", -1L)
                val viewModelLazy = activity.viewModelLazy
                if (index == 0) {
                    activity.heatmapRenderer().showClusters((second as HeatmapAPIModel).clusters)
                    viewModelLazy.value.heatmapState.value = null
                } else {
                    // Index 0 is the overall heatmap; the rest map to the tank sensors.
                    val sensors = third as ArrayList<TankSensorLite>?
                    val antChannelId = sensors?.getOrNull(index - 1)?.antChannelId
                    if (antChannelId != null && activityId != -1L) {
                        val viewModel = viewModelLazy.value
                        viewModel.cacheLock.withLock {
                            val cached = viewModel.heatmapCache[antChannelId]
                            if (cached != null) {
                                // A cached result is shown at once, without the loading state set
                                // below.
                                viewModel.heatmapState.value = HeatmapUiState(cached, null, true, 26)
                                // This returns from invoke inside withLock, and the lock is still
                                // released. A cache hit starts no new load.
                                return Unit
                            }
                        }
                        viewModel.heatmapState.value = HeatmapUiState(null, null, false, 31)
                        // The earlier load is cancelled before the new one starts, so the view
                        // model keeps one load job at a time.
                        viewModel.loadJob?.cancel(null)
                        viewModel.loadJob = viewModel.viewModelScope.launch(
                            block = FenveTixMapLoadCoroutine(activityId, antChannelId, viewModel, null)
                        )
                        return Unit
                    }
                    MapMessages.showError(activity, null, null, 6)
                }
                Unit
            }

            else -> throw IllegalArgumentException("kind")
        }
    }
}
