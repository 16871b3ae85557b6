/*
 * Sheet that edits one gas of a dive, with the view model's gasLiveData as the single current copy
 * of that gas. The Compose form is built in createContentView, and onResume registers the gas
 * observers once. bindGas rebuilds the two pressure fields, and their done-handlers copy the typed
 * value back into the gas through setGas. On save, a changed gas is written into the inherited
 * detail at gasIndex and the dive is saved, with the offline state taken from the arguments. An
 * unchanged or read-only gas is instead handed back as a fragment result before the sheet closes.
 */
package com.garmin.android.apps.dive.ui.logs.edit.gas

import analytics.AnalyticEvent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResult
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.managers.FenveTixAnalyticsManager
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.ui.common.DisplayUnit
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldConfig
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixSheetFragment
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import app.dive.sync.OfflineFenveTixManager
import app.support.SharedHelpers
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.BaseActivity
import app.dive.request.AddGasComposable
import app.dive.request.GasEditObserver
import androidx.compose.runtime.currentComposer
import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2
import livedata.observeData
import app.measurement.UnitMeasurement

class AddGasFragment : EditFenveTixSheetFragment() {

    private lateinit var titleRow: TitleSubtitleRow
    private lateinit var mixRow: TitleSubtitleRow
    private lateinit var o2Row: TitleSubtitleRow
    private lateinit var heRow: TitleSubtitleRow
    private lateinit var depthRow: TitleSubtitleRow
    private lateinit var maxDepthRow: TitleSubtitleRow
    /**
     * Both pressure fields are reconfigured by bindGas each time a gas is bound.
     */
    lateinit var mTankStartingPressureView: InlineUnitsTextFieldView
    lateinit var mTankEndingPressureView: InlineUnitsTextFieldView
    private lateinit var gasTypeRow: TitleSubtitleRow

    // The form's rows, looked up when the form view is built and read by the row observers.
    lateinit var mGasModeView: TitleSubtitleRow
    lateinit var mCopyTankInfoView: TitleSubtitleRow
    lateinit var mGasTypeView: TitleSubtitleRow
    lateinit var mGasMixtureView: TitleSubtitleRow
    lateinit var mTankTypeView: TitleSubtitleRow
    lateinit var mTankSizeView: TitleSubtitleRow
    lateinit var mPressureRateView: TitleSubtitleRow

    /**
     * Created directly rather than through a ViewModelProvider, so it lasts only as long as this
     * fragment instance. The gas outlives recreation only through onSaveInstanceState.
     */
    val gasViewModel: AddGasViewModel by lazy { AddGasViewModel() }
    /**
     * -1 when the argument is absent; finishWithResult then leaves the index key out.
     */
    val gasIndex: Int by lazy { arguments?.getInt("GasIndexKey", -1) ?: -1 }
    /**
     * Defaults to true; when false, saveGas skips saving and only returns the result.
     */
    val isEditable: Boolean by lazy { arguments?.getBoolean("SaveResultKey", true) ?: true }
    private var gasObserversAdded = false
    /**
     * Only when true does a save compare the saved gases with the draft gases for analytics.
     */
    private val compareGases: Boolean by lazy {
        arguments?.getBoolean("IsEditingFromDetailsPage", false) ?: false
    }

    override fun createContentView(
        inflater: LayoutInflater,
        root: FrameLayout,
        savedInstanceState: Bundle?
    ): View {
        onCreateView(inflater, root, savedInstanceState)
        val context = inflater.context
        val view = ComposeView(context)
        // Disposes the composition when the view tree's lifecycle is destroyed, not when the view
        // detaches.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AddGasComposable(this@AddGasFragment, inflater, savedInstanceState, 1).invoke(currentComposer, 0)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // The edited gas fills every row and the pressure fields; the secondary gas rebinds the
        // pressure fields, so whichever gas was posted last is shown there. The chosen sensor
        // fills the sensor row.
        if (gasObserversAdded) return
        // Set before observing, so later onResume calls return early and each observer is
        // registered only once per fragment instance.
        gasObserversAdded = true
        observeData(gasViewModel.gasLiveData, this, GasEditObserver(this, 0))
        observeData(gasViewModel.secondaryGasLiveData, this) { gas -> bindGas(gas) }
        observeData(gasViewModel.selectedSensor, this, GasEditObserver(this, 1))
    }

    /** Keeps the edited gas across recreation. */
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores null if no gas has been delivered yet, since postValue updates the value
        // asynchronously.
        outState.putParcelable("GasKey", gasViewModel.gasLiveData.value)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Follows the inherited save status only while the view lifecycle lasts.
        CommonUtils.launchInViewLifecycle(this, viewModel.saveStatusFlow, ExploreFlowCollector2(this, 12))
    }

    fun setupPressureField(
        view: InlineUnitsTextFieldView,
        metric: Boolean?,
        measurement: UnitMeasurement?,
        isStartPressure: Boolean
    ) {
        // The entry is capped at 9999 in the pressure unit. The copy replaces the done-handler so
        // that each edit writes into the start or end pressure of the current gas. An edit made
        // before any gas exists is dropped.
        view.setupConfig(
            InlineUnitsTextFieldConfig(maxNumber = 9999)
                .withUnit(measurement, Measurements.Unit.Pressure, isMetric = metric, onDoneEditingNumber = null)
                .copy(
                    onDoneEditingNumber = { _: DisplayUnit?, newValue: Number?, _: Boolean ->
                        view.clearFocus()
                        val gas = gasViewModel.gasLiveData.value
                        if (gas != null) {
                            // Clearing the field gives null and removes that pressure; typing 200
                            // stores 200.0f.
                            val pressure = newValue?.toFloat()
                            // Uses setGas, not updateGas, so editedGas and hasChanges stay as they
                            // were.
                            gasViewModel.setGas(
                                if (isStartPressure) gas.copy(startPressure = pressure)
                                else gas.copy(endPressure = pressure)
                            )
                        }
                    },
                )
        )
    }

    fun bindGas(gas: Gas) {
        val system = MeasurementSystem.resolveMetricDefault(gas.isMetric)
        // A null pressure produces no measurement for its field.
        val startPressure = gas.startPressure?.let { UnitMeasurement(it, system, 8) }
        val endPressure = gas.endPressure?.let { UnitMeasurement(it, system, 8) }
        // Each bind replaces both fields' earlier configs and handlers.
        setupPressureField(mTankStartingPressureView, gas.isMetric, startPressure, true)
        setupPressureField(mTankEndingPressureView, gas.isMetric, endPressure, false)
    }

    /**
     * Writes the gas (or its removal) into the dive and saves it; without changes to save,
     * returns the gas to the caller instead.
     */
    fun saveGas(isDelete: Boolean) {
        // A read-only sheet falls through to finishWithResult.
        if (isEditable) {
            val model = gasViewModel
            // Saves when the current gas differs from originalGas or when updateGas has never set
            // editedGas. An unchanged gas with editedGas set goes to finishWithResult instead.
            if (model.gasLiveData.value != model.originalGas || model.editedGas == null) {
                // With no current detail, an AssertionError is thrown.
                val detail = viewModel.getCurrentDetail()
                    ?: throw AssertionError("Need a detail to be save")
                val editViewModel = viewModel
                // A delete stores null at gasIndex.
                SharedHelpers.setGasAt(detail, gasIndex, if (isDelete) null else gasViewModel.gasLiveData.value)
                // The detail is stored before saveDive so that the save includes the new gas.
                editViewModel.setDetail(detail)
                val context = requireContext()
                // Null when there are no arguments. Below API 33, the safe cast also turns a value
                // of the wrong type into null.
                val state = arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getSerializable(
                            "OfflineDiveStateKey",
                            OfflineFenveTixManager.OfflineDiveState::class.java
                        )
                    } else {
                        args.getSerializable("OfflineDiveStateKey") as? OfflineFenveTixManager.OfflineDiveState
                    }
                }
                // This path neither sets a fragment result nor dismisses the sheet.
                viewModel.saveDive(context, state)
                if (compareGases) {
                    val gases = viewModel.getCurrentDetail()?.equipment?.gases
                    val draftGases = viewModel.getDraftDetail()?.equipment?.gases
                    // The two lists compare by equals, so two null lists count as equal and log
                    // nothing.
                    if (gases != draftGases) {
                        val type = FenveTixAnalyticsManager.EventType.EditGas
                        CommonHelpers.logAnalyticsEvent(AnalyticEvent(type.getAnalyticsName()), AnalyticsManager.Destination.Firebase)
                    }
                }
                return
            }
        }
        finishWithResult()
    }

    /** Shows the host activity's progress indicator while a save is running. */
    fun setInProgress(inProgress: Boolean) {
        (activity as? BaseActivity)?.showProgress(inProgress)
    }

    fun finishWithResult() {
        val result = Bundle()
        // A negative index is left out, so the receiver finds no index key.
        if (gasIndex >= 0) {
            result.putInt("GasIndexKey", gasIndex)
        }
        // GasKey may be null if no gas has been posted yet.
        result.putParcelable("GasKey", gasViewModel.gasLiveData.value)
        result.putBoolean("IsDeleteKey", gasViewModel.isDeleted)
        // The result is delivered under the request key "AddGasFragment" before the sheet
        // dismisses.
        setFragmentResult("AddGasFragment", result)
        dismiss()
    }
}
