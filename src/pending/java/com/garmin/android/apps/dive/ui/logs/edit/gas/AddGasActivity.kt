/*
 * Adds or edits one gas of a dive. onCreate takes a DiveDetail from DeepCopyCache, picks the gas
 * at the intent's index or a new default, and loads it into AddGasViewModel, choosing a
 * saved-state copy first. Rows open editors through click listeners given numeric codes, and each
 * pressure field gets a PressureChangeListener marked as start or end. Observers attached in
 * onResume send the view model's gas and errors back to the screen. Saving commits both pressure
 * fields, validates, and returns the gas with its index; deleting returns only the index.
 */
package com.garmin.android.apps.dive.ui.logs.edit.gas

import addgas.AddGasClickListener
import addgas.GasObserver
import addgas.PressureChangeListener
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.GasType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import databinding.ActivityAddGasBinding
import listeners.DetailClickListener
import measurement.MeasurementValue
import menus.addTextItem
import observers.observeValues
import selection.GasTypeClickListener
import app.dive.util3.DeepCopyCache
import validation.PressureValidator
import views.setOnClickAction
import views.setVisible
import widgets.ChildTouchListener
import widgets.ErrorObserver
import widgets.InlineUnitsConfig
import widgets.MessageDialogBuilder

class AddGasActivity : BaseActivity() {

    /**
     * Built with a plain constructor, so every activity instance gets a fresh view model;
     * onSaveInstanceState and the GAS_KEY lookups in onCreate carry the gas across recreation.
     */
    private val viewModel: AddGasViewModel by lazy {
        AddGasViewModel()
    }

    /**
     * -1 means add mode, and any other value means edit mode; the title, delete button, menu text
     * and result all branch on it.
     */
    private val gasIndex: Int by lazy {
        intent.getIntExtra(GAS_INDEX_KEY, -1)
    }

    lateinit var mBinding: ActivityAddGasBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityAddGasBinding.bind(inflateContentView(R.layout.activity_add_gas))

        title = if (gasIndex != -1) getString(R.string.edit_gas) else getString(R.string.add_gas)

        // With no DiveDetail under DETAIL_KEY the screen closes without calling setResult, so the
        // caller gets RESULT_CANCELED.
        val detailActivity = DeepCopyCache.take(DETAIL_KEY) as? DiveDetail

        if (detailActivity == null) {
            finish()
            return
        }

        val isRebreather = detailActivity.diveType == DiveType.CCR
        // getOrNull gives null for -1 or an index past the end, so add mode starts from a new AIR
        // gas.
        val gas =
            detailActivity.equipment.gases.getOrNull(gasIndex) ?: Gas(null, null, null, null, GasType.AIR, null, 21)

        // Delete shows only in edit mode, and then only for a CCR dive, a gas that is not bottom
        // gas, or a dive's sole gas. Example: editing the bottom gas of an open-circuit dive with
        // two gases hides it.
        val deleteVisible =
            gasIndex != -1 &&
                (isRebreather ||
                    gas.gasStatus != Gas.GasStatus.BottomGas ||
                    detailActivity.equipment.gases.size == 1)

        mBinding.addGasDeleteGas.setVisible(deleteVisible)

        gasModeRow().setVisible(isRebreather)
        copyTankInfoRow().setVisible(detailActivity.sortedTankSensors.isNotEmpty())

        // The first gas of a non-rebreather dive is forced to bottom gas before it reaches the
        // view model, which also locks its type row below.
        if (detailActivity.equipment.gases.isEmpty() && !isRebreather) {
            gas.gasStatus = Gas.GasStatus.BottomGas
        }

        // A gas from saved state wins over the one built above, so unsaved edits survive rotation.
        viewModel.setGas(savedInstanceState?.getParcelable<Gas>(GAS_KEY) ?: gas)

        // Checks the gas from the detail, not the restored one, so only non-bottom gases or CCR
        // dives get a clickable gas type.
        if (gas.gasStatus != Gas.GasStatus.BottomGas || isRebreather) {
            mBinding.addGasGasType
                .setOnClickListener(GasTypeClickListener(this, isRebreather))
        }
        gasModeRow()
            .setOnClickListener(AddGasClickListener(this, 0))
        mBinding.addGasGasMixture
            .setOnClickListener(AddGasClickListener(this, 1))
        mBinding.addGasTankType
            .setOnClickListener(AddGasClickListener(this, 2))
        mBinding.addGasTankSize
            .setOnClickListener(AddGasClickListener(this, 3))

        copyTankInfoRow()
            .setOnClickListener(DetailClickListener(26, detailActivity, this))

        // Uses the same saved-state-first rule as setGas, so the fields match the view model.
        bindPressures(savedInstanceState?.getParcelable<Gas>(GAS_KEY) ?: gas)

        mBinding.addGasPressureRate
            .setOnClickListener(AddGasClickListener(this, 4))

        // This result has no GAS_KEY extra, unlike the save result.
        mBinding.addGasDeleteGas.setOnClickAction {
            val intent = Intent()
            intent.putExtra(GAS_INDEX_KEY, gasIndex)
            setResult(RESULT_OK, intent)
            finish()
        }

        // Every row of the form gets the shared touch listener
        mBinding.addGasLinearLayout.children.forEach {
            it.setOnTouchListener(ChildTouchListener(this, 11))
        }

        // Forces onPrepareOptionsMenu, which recolors the save item for the loaded gas.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val text = if (gasIndex != -1) getString(R.string.save) else getString(R.string.add)

        menu.addTextItem(
            this,
            menuItemId,
            0,
            text,
            MenuUtils.DisplayOption.Fit
        )

        return true
    }

    @Suppress("NestedBlockDepth")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()

            menuItemId -> {
                // Both fields commit first, so text still being typed is applied before validity
                // is checked.
                mBinding.addGasTankStartingPressure.commitInput()
                mBinding.addGasTankEndingPressure.commitInput()
                if (validateInput()) {
                    val intent = Intent().apply {
                        // takeIf turns the add-mode -1 into null.
                        putExtra(GAS_INDEX_KEY, gasIndex.takeIf { it >= 0 })
                        putExtra(GAS_KEY, viewModel.gas.value)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Runs on every menu preparation, so the color follows the current validity flags.
        updateMenuColor()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Observers are attached again on each resume with this activity as the owner.
        viewModel.gas.observeValues(this, GasObserver(this))
        viewModel.errors.observeValues(this, ErrorObserver(this, 20))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(GAS_KEY, viewModel.gas.value)
        super.onSaveInstanceState(outState)
    }

    /**
     * A missing gas type fails without a dialog. Only invalid pressures show the message.
     */
    private fun validateInput(): Boolean {
        return if (!viewModel.startPressureInvalid && !viewModel.endPressureInvalid) {
            viewModel.gas.value?.gasType != null
        } else {
            MessageDialogBuilder(this)
                .apply {
                    title = getString(R.string.missing_information)
                    message = getString(R.string.please_fill_in_all)
                    setPositiveButton(getString(R.string.lbl_ok))
                }.show()

            false
        }
    }

    private fun bindPressures(gas: Gas) {
        // Both values use the gas's own unit system, so stored numbers are shown without
        // conversion.
        val metric = MeasurementSystem.fromMetric(gas.isMetric)
        val startValue = gas.startPressure?.let { MeasurementValue(it.toFloat(), metric) }
        val endValue = gas.endPressure?.let { MeasurementValue(it.toFloat(), metric) }

        setupPressureField(
            mBinding.addGasTankStartingPressure,
            gas.isMetric,
            startValue,
            true
        )
        setupPressureField(
            mBinding.addGasTankEndingPressure,
            gas.isMetric,
            endValue,
            false
        )
    }

    private fun setupPressureField(
        field: InlineUnitsTextFieldView,
        metric: Boolean?,
        value: MeasurementValue?,
        isStart: Boolean,
    ) {
        // Each field gets its own PressureValidator, and the listener is told whether it feeds the
        // start pressure.
        field.setupConfig(
            InlineUnitsConfig(9999, null, PressureValidator(11, field, this, field), false)
                .withValue(
                    value,
                    Measurements.Unit.Pressure,
                    metric,
                    PressureChangeListener(this, isStart)
                )
        )
    }

    private fun gasModeRow(): TitleSubtitleRow = mBinding.addGasGasMode

    private fun copyTankInfoRow(): TitleSubtitleRow = mBinding.addGasCopyTankInfo

    // The menu item's text view is looked up by its generated id
    private fun updateMenuColor() {
        // Mirrors validateInput, so icon4 signals a save that would pass and icon3 one that would
        // not.
        val menuItemColor =
            ContextCompat.getColor(
                this,
                if (!viewModel.startPressureInvalid && !viewModel.endPressureInvalid &&
                    viewModel.gas.value?.gasType != null
                ) R.color.icon4 else R.color.icon3
            )

        val menuItem: TextView? = findViewById<TextView>(menuItemId)

        // If the item's view is not found, the color stays as it was.
        menuItem?.setTextColor(menuItemColor)
    }

    companion object {
        /**
         * Read from the incoming intent and written back into both result intents.
         */
        private const val GAS_INDEX_KEY = "GasIndexKey"
        private const val GAS_KEY = "GasKey"
        private const val DETAIL_KEY = "AddGasActivity+DetailKey"

        @JvmField
        val menuItemId = View.generateViewId()
    }
}
