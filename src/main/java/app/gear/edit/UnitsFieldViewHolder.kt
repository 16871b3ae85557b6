/*
 * Binds one numeric gear field with a unit picker, choosing range, decimals and unit handling from
 * the item's type. Each bound row starts from a shared config with minimum 0 and an error-message
 * callback, then copies it with per-type limits. Weight, buoyancy, spool line length and operation
 * pressure go through withUnit, with a measurement built from the stored value and whether its
 * unit is metric. Length, depth and speed set the number, unit and unit list directly. Each branch
 * registers a GearFieldUpdater whose mode identifies the item type, and that mode decides which
 * gear field the entered value updates.
 */
package app.gear.edit

import android.content.Context
import app.adapter.ViewHolderBase
import app.measurement.UnitMeasurement
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DepthUnit
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterSpeedUnit
import com.garmin.android.apps.dive.ui.common.DisplayUnit
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldConfig
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.android.apps.dive.ui.profile.devices.SwitchCallable
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda

class UnitsFieldViewHolder(
    owner: EditGearAdapter,
    textField: InlineUnitsTextFieldView
) : ViewHolderBase(textField) {
    /**
     * Both properties are assigned in the init block at the end of the class, because they are
     * declared without initializers.
     */
    val owner: EditGearAdapter
    val textField: InlineUnitsTextFieldView

    override fun bind(i: Int) {
        // Positions whose item is not an EditGearItem leave the field as it was last bound.
        val item: EditGearItem = owner.getItem(i) as? EditGearItem ?: return
        val context: Context = textField.context
        val text: String = item.label(context)
        textField.nonEditText = text
        textField.onStartEditing = SwitchCallable(7, owner, this)
        // The lowercased label goes to the error-message callback together with the item and
        // context.
        val lowerCase: String = text.lowercase()
        // Every branch copies this base config, so minimum 0 and the error callback apply unless a
        // branch overrides them, as buoyancy does.
        val withStopEditing: InlineUnitsTextFieldConfig =
            InlineUnitsTextFieldConfig(
                minNumber = 0,
                errorMessageCallback = SwitchLambda(
                    item, context,
                    lowerCase,
                    5
                ) as (DisplayUnit?) -> String?
            )
        when (item) {
            is SurfaceWeight -> {
                // A null stored weight gives a null measurement, so the field opens empty.
                val measurement = item.surfaceWeight?.let { value ->
                    val system = MeasurementSystem.fromMetric(item.surfaceWeightUnit?.isMetric)
                    UnitMeasurement(value, system, 6)
                }
                textField.setupConfig(
                    withStopEditing.copy(maxNumber = 999.9, numberOfDecimalsAllowed = 1).withUnit(
                        measurement,
                        Measurements.Unit.Mass,
                        null,
                        onDoneEditingNumber = GearFieldUpdater(owner, item, 0)
                    )
                )
            }

            is Buoyancy, is MinBuoyancy, is MaxBuoyancy -> {
                // The three buoyancy items share one unit property. The outer branch admits only
                // these types, so else is never reached.
                val pair: Pair<Double?, DiveEquipment.WeightUnit?> = when (item) {
                    is Buoyancy -> Pair(item.buoyancy, item.buoyancyUnit)
                    is MinBuoyancy -> Pair(item.minBuoyancy, item.buoyancyUnit)
                    is MaxBuoyancy -> Pair(item.maxBuoyancy, item.buoyancyUnit)
                    else -> return
                }
                val value = pair.first
                val unit = pair.second
                val measurement = value?.let {
                    val system = MeasurementSystem.fromMetric(unit?.isMetric)
                    UnitMeasurement(it, system, 6)
                }
                // Buoyancy is the only row that accepts negative values, from -999.9 to 999.9 with
                // one decimal.
                textField.setupConfig(
                    withStopEditing.copy(
                        maxNumber = 999.9,
                        minNumber = -999.9,
                        allowNegative = true,
                        numberOfDecimalsAllowed = 1
                    ).withUnit(
                        measurement,
                        Measurements.Unit.Mass,
                        null,
                        onDoneEditingNumber = GearFieldUpdater(owner, item, 1)
                    )
                )
            }

            is GearLengthValue -> {
                // A missing unit falls back to DepthUnit.getDefaultUnitInCm(), and only Inch and
                // Cm can be chosen.
                val unit = item.lengthUnit ?: DepthUnit.getDefaultUnitInCm()
                val units = listOf(DepthUnit.Inch, DepthUnit.Cm)
                // Unlike the withUnit rows, number and unit are set directly, so GearFieldUpdater
                // mode 2 gets the chosen DisplayUnit and number and casts the unit to DepthUnit.
                textField.setupConfig(
                    withStopEditing.copy(
                        number = item.length,
                        unit = unit,
                        unitList = units,
                        maxNumber = 999.9,
                        numberOfDecimalsAllowed = 1,
                        onDoneEditingNumber = GearFieldUpdater(owner, item, 2)
                    )
                )
            }

            is DepthItem -> {
                // Depth offers Feet and Meter and falls back to getDefaultUnitFtM when no unit is
                // stored.
                val unit = item.depthUnit ?: DepthUnit.getDefaultUnitFtM()
                val units = listOf(DepthUnit.Feet, DepthUnit.Meter)
                textField.setupConfig(
                    withStopEditing.copy(
                        number = item.depth,
                        unit = unit,
                        unitList = units,
                        maxNumber = 999.9,
                        numberOfDecimalsAllowed = 1,
                        onDoneEditingNumber = GearFieldUpdater(owner, item, 3)
                    )
                )
            }

            is Speed -> {
                // Every ScooterSpeedUnit value can be chosen. The value is capped at 15.0 with up
                // to three decimals, for example 2.125.
                val units = ScooterSpeedUnit.values().toList()
                val unit = item.speedUnit ?: ScooterSpeedUnit.defaultUnit
                textField.setupConfig(
                    withStopEditing.copy(
                        number = item.speed,
                        unit = unit,
                        unitList = units,
                        maxNumber = 15.0,
                        numberOfDecimalsAllowed = 3,
                        onDoneEditingNumber = GearFieldUpdater(owner, item, 4)
                    )
                )
            }

            is SpoolLineLength -> {
                val measurement = item.length?.let { value ->
                    val system = MeasurementSystem.fromMetric(item.lengthUnit?.isMetric())
                    UnitMeasurement(value, system, 4)
                }
                // There is no maxNumber override: two decimals are allowed and the base minimum
                // stays.
                textField.setupConfig(
                    withStopEditing.copy(numberOfDecimalsAllowed = 2).withUnit(
                        measurement,
                        Measurements.Unit.LengthFtM,
                        null,
                        onDoneEditingNumber = GearFieldUpdater(owner, item, 5)
                    )
                )
            }

            is OperationPressure -> {
                // Pressure allows values up to 9999, the highest cap of any row here.
                val measurement = item.operationPressure?.let { value ->
                    val system = MeasurementSystem.fromMetric(item.pressureUnit?.isMetric)
                    UnitMeasurement(value, system, 8)
                }
                textField.setupConfig(
                    withStopEditing.copy(maxNumber = 9999).withUnit(
                        measurement,
                        Measurements.Unit.Pressure,
                        null,
                        onDoneEditingNumber = GearFieldUpdater(owner, item, 6)
                    )
                )
            }
        }
    }

    /**
     * Runs after the superclass constructor and copies the constructor parameters into the
     * properties that bind uses.
     */
    init {
        this.owner = owner
        this.textField = textField
    }
}
