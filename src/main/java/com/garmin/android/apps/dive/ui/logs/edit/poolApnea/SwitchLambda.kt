/*
 * Provides one callable object that takes a single input and picks one of fourteen behaviours by
 * caseIndex, with up to three captured values as that behaviour's state. The behaviours cover
 * several screens: pool length units, a feedback-loop countdown time, device removal, gear editing
 * and gear range labels, a reorderable settings list, banner popups, consent opt-out, the dive
 * events chart, paginated lazy lists, a dive site lookup result, and the add-gas form. Each case
 * casts the input and the captured fields to the types it expects, so the caller must pass the
 * right values in the order that case reads them, or the cast throws ClassCastException. Most
 * cases run side effects and return Unit. Cases 5 and 12 return a formatted range string, and the
 * fallback case returns the View for the add-gas form.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import com.garmin.android.apps.dive.R
import kotlinx.coroutines.launch
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.controls.ControlsHelper
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterSpeedUnit
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.common.DisplayUnit
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.logs.chart.BaseChart
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.android.apps.dive.ui.more.developer.FeedbackLoopOverridesActivity
import com.garmin.android.apps.dive.ui.profile.devices.confirmRemoveDeviceCoroutine
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivity
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener
import com.garmin.android.apps.dive.ui.profile.devices.showRemoveDeviceDialogCoroutine
import com.garmin.android.apps.dive.ui.profile.devices.SwitchCallable
import com.garmin.android.apps.dive.ui.tsb.divers.cards.CardTouchListener
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentViewModel
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import app.dive.request.GasEditClickListener
import app.dive.request.GasStatusClickListener
import app.gear.edit.autoUpdateAirIntegratedLauncher
import app.gear.edit.Buoyancy
import app.gear.edit.DepthItem
import app.gear.edit.GearFieldDescriber
import app.gear.edit.GearLengthValue
import app.gear.edit.MaxBuoyancy
import app.gear.edit.MinBuoyancy
import app.gear.edit.OperationPressure
import app.gear.edit.Speed
import app.gear.edit.SpoolLineLength
import app.gear.edit.SurfaceWeight
import java.text.NumberFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import app.explore.model.PelsaLinMapper
import app.measurement.UnitMeasurement
import org.joda.time.DateTime
import pagination.PaginatedLazyColumnFooterContent
import app.ui.compose.PaginatedLazyColumnItemContent
import app.ui.compose.PaginatedItemContent
import app.helpers.PairingHelper
import app.adapters.PoiByUuidEntry
import app.adapters.PoiByUuidsData
import app.preferences.PreferencesUtil
import reorderable.ReorderableItem
import ui.list.model.ReorderableItemOptions
import app.ui.actionbar.RowType
import reorderable.ReorderableListView
import app.dive.util3.AppLogger
import snackbar.SnackbarPosition
import app.dive.util3.MessageUtil
import app.dive.util3.DeepCopyCache
import app.dive.util3.ServerResponse
import views.ViewVisibility

/**
 * A single callback object whose behaviour is chosen by [caseIndex]; the captured values
 * hold whatever the selected case needs.
 */
class SwitchLambda(
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Secondary constructor for the gear-edit case. It reorders its arguments so that
     * editGearActivity lands in capturedSecond, the scope in capturedFirst and the callable in
     * capturedThird, and it fixes caseIndex at 4, the case that reads them in that layout.
     */
    constructor(coroutineScope: kotlinx.coroutines.CoroutineScope, editGearActivity: EditGearActivity, switchCallable: SwitchCallable) :
        this(editGearActivity, coroutineScope, switchCallable, 4)

    /**
     * Runs the case chosen by caseIndex. Each branch returns on its own, so control never falls
     * into another case. Any caseIndex outside 0 to 12, including a negative one, reaches the
     * add-gas branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            // Case 0 is a pool length unit change. capturedSecond holds a Boolean state,
            // capturedFirst a coroutine scope and capturedThird a ScrollState.
            0 -> {
                // The state becomes true only for Meters. Any other unit sets it to false.
                val selectedUnit = input as PoolSizeLengthEditorActivity.PoolLengthUnit
                (capturedSecond as MutableState<Boolean>).value =
                    selectedUnit == PoolSizeLengthEditorActivity.PoolLengthUnit.Meters
                // ScrollToEndOnChange is started in a coroutine on the captured scope, so invoke
                // returns Unit without waiting for it to finish.
                val scrollState = capturedThird as ScrollState
                (capturedFirst as kotlinx.coroutines.CoroutineScope).launch { ScrollToEndOnChange(scrollState) }
                return Unit
            }
            // Case 1 stores an override timestamp built from a fixed day (capturedFirst) and a
            // picked time of day (the input), then starts the countdown on the activity in
            // capturedThird.
            1 -> {
                val time = input as DateTime
                // The Ref is written before it is read, so the new Calendar also reaches whatever
                // shares that Ref outside this call.
                val calendarRef = capturedSecond as Ref.ObjectRef<Any?>
                val calendar = Calendar.getInstance()
                calendarRef.element = calendar
                // The day must not be null, or the !! throws. The calendar is reset to that day's
                // midnight, and then the input's secondOfDay is added with field 13, which
                // java.util.Calendar defines as SECOND. For example, a time of 01:30:00 gives 5400
                // seconds, so the stored value is midnight plus 1.5 hours.
                val day = capturedFirst as DateTime?
                calendar.time = day!!.withTimeAtStartOfDay().toDate()
                (calendarRef.element as Calendar).add(13, time.secondOfDay)
                // The preference is written before startCountdownTimer runs, so the timer can read
                // the new timestamp.
                PreferencesUtil.putLongPreference(
                    "PositiveEventAvailableTimestampKey",
                    (calendarRef.element as Calendar).timeInMillis,
                    true
                )
                (capturedThird as FeedbackLoopOverridesActivity).startCountdownTimer()
                return Unit
            }
            // Case 2 is the confirm action of a remove-device dialog. The two captured
            // DeviceDTOMini values are passed to confirmRemoveDeviceCoroutine in capturedFirst,
            // capturedThird order.
            2 -> {
                val dialog = input as Dialog
                val deviceActivity = capturedSecond as DeviceActivity
                // The coroutine runs on Dispatchers.Default inside the activity's lifecycleScope,
                // so it is cancelled if the activity is destroyed before it finishes.
                deviceActivity.lifecycleScope.launch(context = kotlinx.coroutines.Dispatchers.Default) {
                    deviceActivity.confirmRemoveDeviceCoroutine(
                        capturedFirst as DeviceDTOMini?,
                        capturedThird as DeviceDTOMini?
                    )
                }
                // The dialog is dismissed right after the launch, without waiting for the removal
                // to complete.
                dialog.dismiss()
                return Unit
            }
            // Case 3 ignores its input. It launches showRemoveDeviceDialogCoroutine on the scope
            // in capturedSecond, with the Context from capturedFirst and the String from
            // capturedThird.
            3 -> {
                (capturedSecond as kotlinx.coroutines.CoroutineScope).launch { showRemoveDeviceDialogCoroutine(capturedFirst as Context, capturedThird as String) }
                return Unit
            }
            // Case 4 handles the device chosen for a gear entry. A null input means no device was
            // picked, and the callable in capturedThird is invoked instead.
            4 -> {
                val diveDeviceInfo = input as DiveDeviceInfo?
                if (diveDeviceInfo != null) {
                    // The device is converted with toGear(false) and set on the view model first.
                    // The image and field steps that follow work from this gear.
                    val gear = diveDeviceInfo.toGear(false)
                    val editGearActivity = capturedSecond as EditGearActivity
                    editGearActivity.viewModel.setGear(gear)
                    val imageUrl = diveDeviceInfo.imageUrl
                    if (imageUrl != null) {
                        val images = editGearActivity.viewModel.repository.pickedImages
                        // The existing picked images are copied into a new list, or an empty list
                        // is made if there are none.
                        val pickedImages = if (images != null) ArrayList(images) else ArrayList<MultiImagePickerActivity.PickedImage>()
                        // The device image is inserted at index 0 so it comes first. For example,
                        // existing images [a, b] become [deviceImage, a, b].
                        pickedImages.add(
                            0,
                            MultiImagePickerActivity.PickedImage(null, Uri.parse(imageUrl), lossless = true)
                        )
                        editGearActivity.addPickedImages(pickedImages)
                    }
                    // The extra steps run only when the gear has a deviceVersionPk. The list is
                    // refreshed after showAllFields is set, so the refresh sees every field, and
                    // then the air-integrated auto-update coroutine starts in the activity's
                    // lifecycleScope.
                    if (gear.deviceVersionPk != null) {
                        editGearActivity.showAllFields = true
                        editGearActivity.refreshList()
                        editGearActivity.lifecycleScope.launch { gear.autoUpdateAirIntegratedLauncher(editGearActivity) }
                    }
                } else {
                    (capturedThird as SwitchCallable).invoke()
                }
                return Unit
            }
            // Case 5 returns "label, min - max" for the gear field in capturedSecond. The label
            // comes from capturedThird and the Context from capturedFirst. A null display unit is
            // treated as non-metric.
            5 -> {
                // Builds the "label, min - max" range text for a gear field
                val displayUnit = input as DisplayUnit?
                val isMetric = displayUnit != null && displayUnit.isMetric()
                // The minimum defaults to a locale-formatted 0. Only the buoyancy fields replace
                // it with a negative bound.
                var minText = NumberFormat.getNumberInstance().format(0L)
                // The maximum stays empty for any field type that no branch below matches, so the
                // string then ends after the separator.
                var maxText = ""
                val gearFieldDescriber = capturedSecond as GearFieldDescriber
                val context = capturedFirst as Context
                // SurfaceWeight formats 999.9 with at most one fraction digit.
                if (gearFieldDescriber is SurfaceWeight) {
                    maxText = UnitMeasurement(999.9, MeasurementSystem.systemFor(isMetric), 6)
                        .formatValue(context, maxFractionDigits = 1)
                } else if (gearFieldDescriber !is Buoyancy && gearFieldDescriber !is MaxBuoyancy &&
                    gearFieldDescriber !is MinBuoyancy
                ) {
                    // For the other fields that are not buoyancy, the maximum depends on the
                    // concrete describer type. Each type has its own UnitMeasurement value and
                    // unit code.
                    if (gearFieldDescriber is DepthItem) {
                        maxText = UnitMeasurement(999.9, MeasurementSystem.systemFor(isMetric), 0)
                            .formatValue(context, maxFractionDigits = 1)
                    } else if (gearFieldDescriber is Speed) {
                        // Speed works only when the display unit is also a ScooterSpeedUnit.
                        // Otherwise, or when formatSpeed returns null, the maximum stays empty.
                        val scooterSpeedUnit = displayUnit as? ScooterSpeedUnit
                        if (scooterSpeedUnit != null) {
                            val formattedSpeed = scooterSpeedUnit.formatSpeed(context, 15.0f, 0)
                            if (formattedSpeed != null) {
                                maxText = formattedSpeed
                            }
                        }
                    } else if (gearFieldDescriber is SpoolLineLength) {
                        // The spool line length maximum is 1000 in metric and 3282 otherwise. It
                        // is formatted with the unit system that matches the same flag.
                        maxText = UnitMeasurement(
                            if (isMetric) 1000 else 3282,
                            MeasurementSystem.systemFor(isMetric),
                            4
                        ).formatValue(context)
                    } else if (gearFieldDescriber is GearLengthValue) {
                        maxText = UnitMeasurement(999.9, MeasurementSystem.systemFor(isMetric), 5)
                            .formatValue(context)
                    } else if (gearFieldDescriber is OperationPressure) {
                        maxText = UnitMeasurement(9999, MeasurementSystem.systemFor(isMetric), 8)
                            .formatValue(context)
                    }
                } else {
                    // Buoyancy, MaxBuoyancy and MinBuoyancy share one symmetric range from -999.9
                    // to 999.9, both formatted with at most one fraction digit.
                    minText = UnitMeasurement(-999.9, MeasurementSystem.systemFor(isMetric), 6)
                        .formatValue(context, maxFractionDigits = 1)
                    maxText = UnitMeasurement(999.9, MeasurementSystem.systemFor(isMetric), 6)
                        .formatValue(context, maxFractionDigits = 1)
                }
                return context.getString(R.string.switch_lambda_res, capturedThird as String?, minText, maxText)
            }
            // Case 6 reapplies the saved visibility of each item in a reorderable settings row.
            // capturedSecond is the list view, capturedFirst the SettingsViewModel and
            // capturedThird the row data map.
            6 -> {
                val reorderableListView = capturedSecond as ReorderableListView
                val rowData = capturedThird as Map<String, Any?>
                val settingsViewModel = capturedFirst as SettingsViewModel
                // The list's own visibility is bound before the items are changed.
                reorderableListView.bindVisibility(settingsViewModel, rowData, null)
                val rowIdValue = rowData["rowId"]
                val rowId = PairingHelper.parseRowId(rowIdValue?.toString())
                // The saved options are looked up with the row id parsed from the map's "rowId"
                // entry, which is turned into a string first and may be null.
                val dataValue = settingsViewModel.settingsDataModel.getDataValue(RowType.REORDER_ITEM, rowData, rowId)
                var options: List<*>? = null
                // Anything that is not a List leaves options null, which sends the flow to the
                // error log below.
                try {
                    options = if (dataValue !is List<*>) null else dataValue
                } catch (unused: ClassCastException) {
                }
                if (options != null) {
                    val adapter = reorderableListView.adapter
                    // The options are indexed by rowId. If two options share a rowId, the last one
                    // wins.
                    val optionsById = options.associateBy { (it as ReorderableItemOptions).rowId }
                    for (item in adapter.items as List<ReorderableItem>) {
                        val currentOption = item.options
                        // An item with no saved option falls back to "VISIBLE". For example, if
                        // the saved list has only row A set to hidden, A becomes hidden and every
                        // other item becomes visible.
                        val savedOption = optionsById[currentOption.rowId] as ReorderableItemOptions?
                        currentOption.viewState = savedOption?.viewState ?: "VISIBLE"
                    }
                    // One full refresh runs after every item's viewState is updated, rather than
                    // one refresh per item.
                    adapter.notifyDataSetChanged()
                } else {
                    // The list view's adapter is not changed when no options are found. Only the
                    // log entry is written.
                    ReorderableListView.logger.logLoggerError(
                        "Did not find the reorderable item options for Row ID: " + rowData["rowId"],
                        null
                    )
                }
                return Unit
            }
            // Case 7 shows or removes the shared MessageUtil.defaultHelper banner on the captured
            // CoordinatorLayout. A true input shows it and a false input removes it.
            7 -> {
                val isShown = input as Boolean
                val banner = MessageUtil.defaultHelper
                val bannerPresenter = capturedSecond as ControlsHelper
                val coordinatorLayout = capturedFirst as CoordinatorLayout
                if (isShown) {
                    // The SnackbarPosition in capturedThird is used only when showing the banner.
                    bannerPresenter.showPopup(coordinatorLayout, banner, capturedThird as SnackbarPosition)
                } else {
                    bannerPresenter.removePopup(coordinatorLayout, banner)
                }
                return Unit
            }
            // Case 8 acts only on true. It records OPT_OUT for the captured consent type and text,
            // and a false input does nothing.
            8 -> {
                if (input as Boolean) {
                    (capturedSecond as ConsentViewModel).updateConsent(
                        capturedFirst as ConsentTypeId,
                        ConsentUserOption.OPT_OUT,
                        capturedThird as ConsentTextDTO,
                        null
                    )
                }
                return Unit
            }
            // Case 9 configures the dive events chart inside the inflated ConstraintLayout from
            // the captured series, the DiveDetail and the events activity.
            9 -> {
                val constraintLayout = input as ConstraintLayout
                val diveChartView = constraintLayout.findViewById<DiveChartView>(R.id.selector_function_id_0288)
                val chartData = BaseChart(capturedSecond as ChartSeries, null)
                val diveDetail = capturedFirst as DiveDetail
                // The records are required, and a missing set throws IllegalStateException instead
                // of drawing an empty chart.
                val recordsBlocking = diveDetail.recordsBlocking
                    ?: throw IllegalStateException("On events page but no events to show")
                val timeZone = diveDetail.timeZone
                val diveEventsListActivity = capturedThird as DiveEventsListActivity
                val selectedEventTypes = diveEventsListActivity.viewModel.visibleCategories.value
                val selectedAlert = diveEventsListActivity.viewModel.selectedAlert.value
                // The depth profile is shown for every dive type except open water apnea.
                val showDepthProfile = !diveDetail.diveType.isOpenWaterApnea()
                // poolApneaPage, selectedAlert and eventCategories are all set before configure,
                // so configure runs with them in place.
                diveChartView.poolApneaPage = true
                // A missing start time also throws, because the alert offset below needs it.
                val startTime = recordsBlocking.getStartTime()
                    ?: throw IllegalStateException("No start time found for data when configuring dive events chart.")
                val startTimeValue = startTime.toDouble()
                // Alert timestamps are shown relative to the start of the recording
                diveChartView.selectedAlert = selectedAlert?.copy(
                    timestamp = selectedAlert.timestamp - startTimeValue.toLong()
                )
                // The event categories and the alert are read from the events view model's current
                // values once per call. A later change needs another call.
                diveChartView.eventCategories = selectedEventTypes
                diveChartView.configure(
                    chartData,
                    emptyList(),
                    recordsBlocking,
                    null,
                    false,
                    timeZone,
                    null,
                    false,
                    showDepthProfile
                )
                return Unit
            }
            // Case 10 builds a paginated LazyColumn from the captured list state, the view model
            // and the content lambda in capturedThird.
            10 -> {
                val scope = input as LazyListScope
                val listState = capturedSecond as State<*>
                val currentState = listState.value
                val errorState = LazyColumnPaginatedViewModel.ListState.ERROR
                val lazyColumnPaginatedViewModel = capturedFirst as LazyColumnPaginatedViewModel<*>
                // The full-screen "Error" item replaces the content only when the state is ERROR
                // and no items are loaded. In every other state the content lambda adds the rows.
                if (currentState == errorState && (lazyColumnPaginatedViewModel.items.value as List<*>).isEmpty()) {
                    scope.item(key = "Error") {
                        PaginatedLazyColumnItemContent(lazyColumnPaginatedViewModel).invoke(this)
                    }
                } else {
                    (capturedThird as (LazyListScope) -> Unit).invoke(scope)
                }
                // The footer is chosen from the state: PAGINATING adds a progress item, and ERROR
                // with items already loaded adds "ErrorFooter". For example, ERROR with 20 items
                // shows the rows followed by the error footer, while ERROR with 0 items shows only
                // the "Error" item.
                if (listState.value == LazyColumnPaginatedViewModel.ListState.PAGINATING) {
                    scope.item(key = "ProgressIcon") { PaginatedItemContent() }
                } else if (listState.value == errorState &&
                    !(lazyColumnPaginatedViewModel.items.value as Collection<*>).isEmpty()
                ) {
                    scope.item(key = "ErrorFooter") {
                        PaginatedLazyColumnFooterContent(lazyColumnPaginatedViewModel).invoke(this)
                    }
                }
                return Unit
            }
            // Case 11 handles the dive site lookup result for the EditFenveTixViewModel in
            // capturedSecond. capturedFirst is the uuid, which is used only in the log message.
            11 -> {
                val wrappedApolloResult = input as WrappedApolloResult<*>
                val exception = wrappedApolloResult.exception
                val editFenveTixViewModel = capturedSecond as EditFenveTixViewModel
                // On failure the error is logged and a response carrying the captured summary and
                // the exception is posted to pelsaLinState; the dive site is left unset.
                if (exception != null) {
                    AppLogger.error(
                        "EditFenveTixViewModel",
                        "Error fetch dive site in EditFenveTixAdapter. uuid: " + (capturedFirst as String?) + ". " +
                            wrappedApolloResult.exception,
                        null
                    )
                    val serverResponse = ServerResponse(
                        capturedThird as PelsaLinSummary?,
                        wrappedApolloResult.exception,
                    )
                    // The posted response carries the PelsaLinSummary from capturedThird, which
                    // may be null, together with the exception.
                    editFenveTixViewModel.pelsaLinState.value = serverResponse
                } else {
                    // A null at any step of this chain ends in setPelsaLin(null).
                    val poiByUuidsData = wrappedApolloResult.data as PoiByUuidsData?
                    val entries = poiByUuidsData?.poiUUIDs
                    // Only the first returned entry is used. An empty list gives null.
                    val poiByUuidEntry = if (entries != null) entries.firstOrNull() as PoiByUuidEntry? else null
                    val pageMediaType = poiByUuidEntry?.fragments?.poiResult
                    // setPelsaLin receives the mapped result, or null when no poiResult was found.
                    editFenveTixViewModel.setPelsaLin(
                        if (pageMediaType != null) PelsaLinMapper.fromPoiResult(pageMediaType) else null
                    )
                }
                return Unit
            }
            // Case 12 returns "label, 0 - max" for a pressure field. The label comes from the text
            // field in capturedThird, and capturedFirst supplies the fragment for getString.
            12 -> {
                // Builds the "label, 0 - max pressure" range text for a pressure field
                val displayUnit = input as DisplayUnit?
                val isMetric = displayUnit != null && displayUnit.isMetric()
                // The upper bound is the same UnitMeasurement value and unit code that case 5 uses
                // for OperationPressure, so both labels show the same maximum.
                val unitMeasurement = UnitMeasurement(9999, MeasurementSystem.systemFor(isMetric), 8)
                // The Context for formatting comes from the view in capturedSecond.
                val context = (capturedSecond as InlineUnitsTextFieldView).context
                val formattedPressure = unitMeasurement.formatValue(context)
                val formattedZero = NumberFormat.getNumberInstance().format(0L)
                val nonEditText = (capturedThird as InlineUnitsTextFieldView).nonEditText
                // The label is the field's non-editable text in lower case, and a null text gives
                // an empty label. For example, "Start" becomes "start".
                var label = ""
                if (nonEditText != null) {
                    label = nonEditText.lowercase()
                }
                return (capturedFirst as AddGasFragment).getString(R.string.switch_lambda_res, label, formattedZero, formattedPressure)
            }
            else -> {
                // Inflates and binds the add-gas form; the dialog is dismissed when no dive detail is cached
                val addGasFragment = capturedSecond as AddGasFragment
                // The dive detail is read from DeepCopyCache under "AddGasActivity+DetailKey".
                // Anything other than a DiveDetail is treated as missing.
                val cached = DeepCopyCache.take("AddGasActivity+DetailKey")
                val diveDetail = if (cached is DiveDetail) cached else null
                var layout: LinearLayout? = null
                // The labelled run block lets the success path leave with return@setup and skip
                // both the throw and the dismiss below.
                run setup@{
                    if (diveDetail != null) {
                        val view = (capturedFirst as LayoutInflater).inflate(R.layout.fragment_add_gas, null, false)
                        // missingId always holds the id being checked, so a failed lookup reports
                        // the exact view that is missing. The checks go in this order: copy tank
                        // info, add button, mixture, mode, type, pressure rate, end pressure, tank
                        // size, start pressure, tank type.
                        var missingId = R.id.add_gas_copy_tank_info
                        if (ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.add_gas_copy_tank_info) != null) {
                            missingId = R.id.add_gas_add_button
                            if (ViewBindings.findChildViewById<Button>(view, R.id.add_gas_add_button) != null) {
                                missingId = R.id.add_gas_mixture
                                if (ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.add_gas_mixture) != null) {
                                    missingId = R.id.add_gas_mode
                                    if (ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.add_gas_mode) != null) {
                                        missingId = R.id.add_gas_type
                                        if (ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.add_gas_type) != null) {
                                            // layout is assigned partway through the checks. If a
                                            // later check fails, the throw below still ends the
                                            // call, so a partly checked layout is never returned.
                                            val root = view as LinearLayout
                                            layout = root
                                            missingId = R.id.add_gas_pressure_rate
                                            if (ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.add_gas_pressure_rate) != null) {
                                                missingId = R.id.add_gas_end_pressure
                                                if (ViewBindings.findChildViewById<InlineUnitsTextFieldView>(view, R.id.add_gas_end_pressure) != null) {
                                                    missingId = R.id.add_gas_tank_size
                                                    if (ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.add_gas_tank_size) != null) {
                                                        missingId = R.id.add_gas_start_pressure
                                                        if (ViewBindings.findChildViewById<InlineUnitsTextFieldView>(view, R.id.add_gas_start_pressure) != null) {
                                                            missingId = R.id.add_gas_tank_type
                                                            if (ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.add_gas_tank_type) != null) {
                                                                val addButton = root.findViewById<Button>(R.id.add_gas_add_button)
                                                                addGasFragment.mGasModeView = root.findViewById(R.id.add_gas_mode)
                                                                addGasFragment.mCopyTankInfoView = root.findViewById(R.id.add_gas_copy_tank_info)
                                                                addGasFragment.mGasTypeView = root.findViewById(R.id.add_gas_type)
                                                                addGasFragment.mGasMixtureView = root.findViewById(R.id.add_gas_mixture)
                                                                addGasFragment.mTankTypeView = root.findViewById(R.id.add_gas_tank_type)
                                                                addGasFragment.mTankSizeView = root.findViewById(R.id.add_gas_tank_size)
                                                                addGasFragment.mTankStartingPressureView = root.findViewById(R.id.add_gas_start_pressure)
                                                                addGasFragment.mTankEndingPressureView = root.findViewById(R.id.add_gas_end_pressure)
                                                                addGasFragment.mPressureRateView = root.findViewById(R.id.add_gas_pressure_rate)
                                                                // The detail is set on the dive view model, and its
                                                                // draft snapshot is taken from the same detail.
                                                                addGasFragment.viewModel.setDetail(diveDetail)
                                                                addGasFragment.viewModel.saveDraft(diveDetail)
                                                                val isCcr = diveDetail.diveType == DiveType.CCR
                                                                val addGasViewModel = addGasFragment.gasViewModel
                                                                val gases: List<Gas> = diveDetail.equipment.gases
                                                                // The gas at gasIndex is recorded as originalGas
                                                                // before any defaulting, so an index that is out of
                                                                // range leaves originalGas null and the view model's
                                                                // defaultGas is used.
                                                                var gas = gases.getOrNull(addGasFragment.gasIndex) as Gas?
                                                                addGasViewModel.originalGas = gas
                                                                if (gas == null) {
                                                                    gas = addGasViewModel.defaultGas
                                                                }
                                                                addGasViewModel.setGas(gas)
                                                                // The add button is visible only when gasIndex is
                                                                // not -1 and one of these holds: the dive is CCR,
                                                                // the gas is not BottomGas, or the dive has exactly
                                                                // one gas. For example, a non-CCR dive with two
                                                                // gases and a BottomGas at index 0 hides the button.
                                                                ViewVisibility.setVisible(
                                                                    addButton,
                                                                    addGasFragment.gasIndex != -1 && (isCcr ||
                                                                        gas.gasStatus != Gas.GasStatus.BottomGas ||
                                                                        diveDetail.equipment.gases.size == 1)
                                                                )
                                                                ViewVisibility.setVisible(addGasFragment.mGasModeView, isCcr)
                                                                ViewVisibility.setVisible(
                                                                    addGasFragment.mCopyTankInfoView,
                                                                    !diveDetail.sortedTankSensors.isEmpty()
                                                                )
                                                                // The first gas of a non-CCR dive with no gases yet
                                                                // is forced to BottomGas. That also keeps its type
                                                                // from getting a click listener below.
                                                                if (diveDetail.equipment.gases.isEmpty() && !isCcr) {
                                                                    gas.gasStatus = Gas.GasStatus.BottomGas
                                                                }
                                                                val editViewModel = addGasFragment.gasViewModel
                                                                // A Gas parcel stored under "GasKey" in the captured
                                                                // Bundle takes priority. Otherwise the view model
                                                                // gets a copy, so later edits do not change gas
                                                                // itself.
                                                                val savedState = capturedThird as Bundle?
                                                                val editedGas = savedState?.let {
                                                                    BundleCompat.getParcelable(it, "GasKey", Gas::class.java)
                                                                } ?: gas.copy()
                                                                editViewModel.updateGas(editedGas)
                                                                // The gas type row can be tapped only for CCR dives
                                                                // or for gases that are not BottomGas.
                                                                if (gas.gasStatus != Gas.GasStatus.BottomGas || isCcr) {
                                                                    addGasFragment.mGasTypeView.setOnClickListener(
                                                                        GasStatusClickListener(addGasFragment, isCcr)
                                                                    )
                                                                }
                                                                // Each editable row gets its own
                                                                // GasEditClickListener index, from 0 for mode
                                                                // through 5 for the add button. These indices must
                                                                // match what the listener expects.
                                                                addGasFragment.mGasModeView.setOnClickListener(GasEditClickListener(addGasFragment, 0))
                                                                addGasFragment.mGasMixtureView.setOnClickListener(GasEditClickListener(addGasFragment, 1))
                                                                addGasFragment.mTankTypeView.setOnClickListener(GasEditClickListener(addGasFragment, 2))
                                                                addGasFragment.mTankSizeView.setOnClickListener(GasEditClickListener(addGasFragment, 3))
                                                                addGasFragment.mCopyTankInfoView.setOnClickListener(
                                                                    DeviceClickListener(21, diveDetail, addGasFragment)
                                                                )
                                                                // The views are bound from gas and not from the
                                                                // restored editedGas.
                                                                addGasFragment.bindGas(gas)
                                                                addGasFragment.mPressureRateView.setOnClickListener(GasEditClickListener(addGasFragment, 4))
                                                                addButton.setOnClickListener(GasEditClickListener(addGasFragment, 5))
                                                                val cardContainer = root.findViewById<View>(R.id.add_gas_card_container)
                                                                // Every direct child of the card container gets the
                                                                // same kind of touch listener, bound to the root
                                                                // layout and the fragment.
                                                                for (child in (cardContainer as ViewGroup).children) {
                                                                    child.setOnTouchListener(CardTouchListener(3, root, addGasFragment))
                                                                }
                                                                return@setup
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This is reached only when one of the required views is missing. The
                        // message names that view's resource.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                    // This line runs only when no DiveDetail was cached. The sheet is dismissed
                    // and layout stays null.
                    addGasFragment.dismiss()
                }
                // With no cached detail the sheet was dismissed above; AndroidView's factory still
                // needs a view, so an empty one stands in.
                return layout ?: View(input as Context)
            }
        }
    }
}
