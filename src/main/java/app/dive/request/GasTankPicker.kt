/*
 * Opens a tank-size picker dialog with statute and metric tabs, starting from the given tank or
 * from its type's defaults. The start size and unit system come from the tank when set, otherwise
 * from the tank type and the app-wide setting. The dialog gets its params before the picker view
 * is built and its measurement afterwards. Tab changes go through SwitchLambda, which is given a
 * mapper built from the type's metric and statute default sizes. The confirmed value reaches
 * onSelected through PickerResultCallback and SwitchingLambda.
 */
package app.dive.request

import app.measurement.MeasurementSystemResolver
import android.content.Context
import androidx.core.content.ContextCompat
import app.measurement.UnitMeasurement
import app.orientation.SelectorFunction
import app.ui.lambda.Params as PickerParams
import app.ui.lambda.PickerResultCallback
import app.ui.lambda.SwitchLambda
import app.ui.lambda.TenthsConversionDialog
import app.ui.lambda.UnitConversionMapper
import app.ui.lambda.UnitTabSelectionListener
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.ui.common.pickers.UnitPickerTabView
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements

object GasTankPicker {

    fun showTankPicker(
        context: Context,
        tank: TankSize,
        onSelected: (result: TankSize) -> Unit
    ) {
        // A tank without a type is treated as steel.
        val tankType = tank.tankType ?: Gas.TankType.Steel
        // The tank's own unit decides the system when set; otherwise the app-wide setting does.
        val metric = tank.tankSizeUnit?.isMetric ?: Measurements.isMetric()
        val unitOfMeasure = MeasurementSystemResolver.resolveMetricDefault(
            override = metric,
        )
        val defaultTankSize = tankType.getDefaultTankSize(metric)
        // A missing size falls back to the type's default in the chosen system.
        val magnitude = tank.tankSize ?: defaultTankSize
        val presenter = UnitMeasurement(magnitude, unitOfMeasure, 11)
        val unit = Measurements.Unit.Volume
        val params = PickerParams(presenter, unit, maxValue = SelectorFunction(29) as (Boolean) -> Double)
        val dialog = TenthsConversionDialog(context)

        // Both defaults are read whatever the current system is, so the mapper has a value for
        // each tab.
        val metricAmount = tankType.getDefaultTankSize(true).toDouble()
        val properAmount = tankType.getDefaultTankSize(false).toDouble()
        val conversionMapper = UnitConversionMapper(metricAmount, properAmount, unit)
        val selectionLambda = SwitchingLambda(22, onSelected, tank)

        dialog.originalParams = params
        val pickerView = dialog.buildPickerView()
        dialog.measurement = presenter

        // Statute/metric tabs above the picker
        val tabs = dialog.binding.unitTabs as UnitPickerTabView
        val switchLambda = SwitchLambda(dialog, pickerView, conversionMapper, params, 0)

        // The statute tab is added first and the metric tab second.
        tabs.mStatuteTab = tabs.newTab()
            .setText(unit.getLabel(tabs.context, MeasurementSystem.Statute))
        tabs.mMetricTab = tabs.newTab()
            .setText(unit.getLabel(tabs.context, MeasurementSystem.Metric))

        tabs.addTab(tabs.mStatuteTab)
        tabs.addTab(tabs.mMetricTab)

        // The metric tab starts selected only when presenter.matchesSystem is true; otherwise the
        // statute tab does.
        tabs.selectTab(
            if (presenter.matchesSystem) tabs.mMetricTab else tabs.mStatuteTab
        )

        tabs.setBackgroundColor(ContextCompat.getColor(tabs.context, R.color.unit_tabs_background))
        // The listener is added after the initial tab is selected, so it only handles later tab
        // changes.
        tabs.addOnTabSelectedListener(UnitTabSelectionListener(switchLambda as (Boolean) -> Unit, tabs))

        val resultLambda = PickerResultCallback(selectionLambda, dialog, params, 0)
        // The dialog opens on the start size converted by toPickerValue.
        dialog.showDialog(dialog.toPickerValue(magnitude.toDouble()), resultLambda)
    }
}
