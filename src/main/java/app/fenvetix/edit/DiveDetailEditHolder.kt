/*
 * Binds one editable numeric dive detail row to an inline units text field, choosing a cap, a
 * current value and a unit per item. The holder reads the adapter's current item and dive detail,
 * then builds one shared base config for the row. That config carries the cap, a label formatter
 * and the pending-selection flag. Each item branch then adds its own measurement and unit type,
 * and hands edits back to the adapter through a DetailValueUpdater.
 */
package app.fenvetix.edit

import app.adapter.ViewHolderBase
import app.orientation.SelectorFunction
import app.measurement.Measurement
import app.measurement.UnitMeasurement
import com.garmin.android.apps.dive.ui.common.DisplayUnit
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldConfig
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.profile.devices.SwitchCallable
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import java.text.NumberFormat
import java.util.Locale

/**
 * View holder that binds an editable numeric dive detail to an inline units text field.
 */
class DiveDetailEditHolder(
    val adapter: EditFenveTixAdapter,
    val unitsField: InlineUnitsTextFieldView
) : ViewHolderBase(unitsField) {

    override fun bind(position: Int) {
        // Rows that are not EditDiveDetailItem return here, before the title, enabled state or
        // config are set.
        val item = adapter.getItem(position) as? EditDiveDetailItem ?: return
        val context = unitsField.context
        val metric = Measurements.isMetric()

        // This is a fixed upper limit per item: 999 for visibility, 999.9 for three depths and
        // longest distance, 1999.0 for the setpoint depths. Weight and the temperatures get null
        // here; their branches supply limits through callbacks instead.
        val maxValue: Number? = when (item) {
            EditDiveDetailItem.Visibility -> 999
            EditDiveDetailItem.MaxDepth, EditDiveDetailItem.AvgDepth, EditDiveDetailItem.DeepestDive,
            EditDiveDetailItem.LongestDistance -> 999.9
            EditDiveDetailItem.PO2SetpointLowDepth, EditDiveDetailItem.PO2SetpointHighDepth -> 1999.0
            else -> null
        }

        val detail = adapter.diveDetail
        // Each read is a null-safe chain, so a missing detail, section or field gives null, and
        // the branch below then passes a null measurement.
        val value: Number? = when (item) {
            EditDiveDetailItem.Visibility -> detail?.environment?.visibility
            // MaxDepth and DeepestDive both read the same profile max depth.
            EditDiveDetailItem.MaxDepth, EditDiveDetailItem.DeepestDive -> detail?.profile?.maxDepth
            EditDiveDetailItem.AvgDepth -> detail?.profile?.averageDepth
            EditDiveDetailItem.LongestDistance -> detail?.apnea?.summary?.longestDistanceTraveled
            // Only the first config entry is consulted for both setpoint depths; an empty config
            // list yields null.
            EditDiveDetailItem.PO2SetpointLowDepth -> detail?.config?.firstOrNull()?.ccrLowSetPointDepth
            EditDiveDetailItem.PO2SetpointHighDepth -> detail?.config?.firstOrNull()?.ccrHighSetPointDepth
            EditDiveDetailItem.Weight -> detail?.equipment?.weight
            EditDiveDetailItem.MinWaterTemperature -> detail?.environment?.minTemperature
            EditDiveDetailItem.MaxWaterTemperature -> detail?.environment?.maxTemperature
            EditDiveDetailItem.AvgWaterTemperature -> detail?.environment?.avgTemperature
            else -> null
        }

        val title = item.getTitle(context)
        val lowercaseTitle = title.lowercase(Locale.ROOT)
        // Zero is formatted with the device's default locale, so the placeholder follows local
        // digit conventions.
        val placeholder = NumberFormat.getNumberInstance().format(0L)

        val formatter = DiveDetailLabelFormatter(item, maxValue, context, lowercaseTitle, placeholder, metric)

        // Whether the field accepts input depends on the item and the adapter's offline state.
        unitsField.isEnabled = item.isEditableFor(adapter.offlineState)
        unitsField.nonEditText = title
        unitsField.onStartEditing = SwitchCallable(21, adapter, this)

        // Every branch starts from this config; isInvalid is true while the item is in the
        // adapter's pending selection.
        val baseConfig = InlineUnitsTextFieldConfig(
            maxNumber = maxValue,
            errorMessageCallback = formatter as (DisplayUnit?) -> String?,
            isInvalid = adapter.pendingSelection.contains(item)
        )

        when (item) {
            EditDiveDetailItem.Visibility -> {
                // The stored number is tagged with the system taken from the detail's own
                // visibility unit, then passed through convertTo with the same flag.
                val visibility = value?.let {
                    val visibilityUnit = adapter.diveDetail?.environment?.visibilityUnit
                    UnitMeasurement(
                        it.toFloat(),
                        MeasurementSystem.resolveMetricDefault(visibilityUnit?.isMetric),
                        0
                    ).convertTo(visibilityUnit?.isMetric)
                }

                unitsField.setupConfig(baseConfig.withUnit(
                    measurement = visibility,
                    unitType = Measurements.Unit.Depth,
                    onDoneEditingNumber = DetailValueUpdater(adapter, item, 3) as (Measurement, Boolean, Boolean) -> Unit
                ))
            }

            EditDiveDetailItem.MaxDepth, EditDiveDetailItem.AvgDepth, EditDiveDetailItem.DeepestDive,
            EditDiveDetailItem.PO2SetpointLowDepth, EditDiveDetailItem.PO2SetpointHighDepth -> {
                // The shared base config is used unchanged; only withUnit adds the depth-specific
                // parts.
                val depthConfig = baseConfig
                // Stored values are metric; statute users get whole-number values.
                val measurement = value?.let { UnitMeasurement(it.toFloat(), MeasurementSystem.Metric, 0) }?.let {
                    if (metric) it else UnitMeasurement(
                        it.withSystem(MeasurementSystem.Statute).number.toInt(),
                        MeasurementSystem.Statute,
                        0
                    )
                }

                unitsField.setupConfig(depthConfig.withUnit(
                    measurement,
                    Measurements.Unit.LengthFtM,
                    metric,
                    false,
                    DetailValueUpdater(adapter, item, 1) as (Measurement, Boolean, Boolean) -> Unit
                ))
            }

            EditDiveDetailItem.LongestDistance -> {
                val distanceConfig = baseConfig
                // Distance follows the depth path with 2 in place of 0, and the statute value is
                // likewise truncated to a whole number.
                val measurement = value?.let { UnitMeasurement(it.toFloat(), MeasurementSystem.Metric, 2) }?.let {
                    if (metric) it else UnitMeasurement(
                        it.withSystem(MeasurementSystem.Statute).number.toInt(),
                        MeasurementSystem.Statute,
                        2
                    )
                }

                unitsField.setupConfig(distanceConfig.withUnit(
                    measurement,
                    Measurements.Unit.LengthYdM,
                    metric,
                    false,
                    DetailValueUpdater(adapter, item, 2) as (Measurement, Boolean, Boolean) -> Unit
                ))
            }

            EditDiveDetailItem.Weight -> {
                // Weight swaps the fixed cap, which is null for this item, for a callback that
                // takes a Boolean.
                val weightConfig = baseConfig.copy(maxNumberCallback = SelectorFunction(27) as (Boolean) -> Number?)
                val measurement = value?.let {
                    // As with visibility, the weight's stored unit decides which system the raw
                    // number is read in before convertTo.
                    val weightUnit = adapter.diveDetail?.equipment?.weightUnit
                    UnitMeasurement(
                        it.toFloat(),
                        MeasurementSystem.resolveMetricDefault(weightUnit?.isMetric),
                        6
                    ).convertTo(weightUnit?.isMetric)
                }

                unitsField.setupConfig(weightConfig.withUnit(
                    measurement = measurement,
                    unitType = Measurements.Unit.Mass,
                    onDoneEditingNumber = DetailValueUpdater(adapter, item, 4) as (Measurement, Boolean, Boolean) -> Unit
                ))
            }

            EditDiveDetailItem.MinWaterTemperature, EditDiveDetailItem.MaxWaterTemperature,
            EditDiveDetailItem.AvgWaterTemperature -> {
                // Temperatures get both minimum and maximum callbacks and allow negative input, so
                // values below zero can be typed.
                val temperatureConfig = baseConfig.copy(
                    maxNumberCallback = SelectorFunction(25) as (Boolean) -> Number?,
                    minNumberCallback = SelectorFunction(26) as (Boolean) -> Number?,
                    allowNegative = true
                )
                val measurement = value?.let {
                    // Stored temperatures are treated as metric and converted to the preferred
                    // system for display.
                    UnitMeasurement(it.toFloat(), MeasurementSystem.Metric, 10).toPreferredSystem()
                }

                unitsField.setupConfig(temperatureConfig.withUnit(
                    measurement = measurement,
                    unitType = Measurements.Unit.Temperature,
                    onDoneEditingNumber = DetailValueUpdater(adapter, item, 0) as (Measurement, Boolean, Boolean) -> Unit
                ))
            }

            // Items without a numeric value need no further setup here.
            else -> Unit
        }
    }
}
