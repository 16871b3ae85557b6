/*
 * Defines the rows used to edit a gear item. Each EditGearItem constant names one attribute,
 * resolves its localized label, and formats its current value from a Gear and its type-specific
 * field object. For choice rows it also lists the selectable chip values. The companion builds the
 * ordered row lists for the editable, identity, purchase and service sections from the gear type
 * and its exclude flags. Display values cast gear.field to the class each row reads, so a field of
 * another class yields the fallback text rather than an error. getChipOptions throws for item/type
 * pairs it has no branch for, so chips should only be requested for rows the companion lists for
 * that type.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import android.content.Context

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BCDField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BCDType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyColor
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyFlagType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolMaterial
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolTip
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DiveComputerField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ExposureSuitField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ExposureSuitLength
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FinField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.GloveField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.GloveType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightBulb
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightFormat
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.MaskField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.MaskType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RebreatherField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorConnectorType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SlateField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SnorkelField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SnorkelType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SuitType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankMaterial
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ThicknessInMM
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.UnderGarmentField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.UnderGarmentType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.WeightBeltField
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.ui.pickers.IGenericListItem

import app.util6.displayLabel
import app.dive.util3.ValueFormatter
import app.util6.SortableListItem
import app.shared.common.dive.core.ui.gear.edit.RebreatherServiceItem

import java.util.Currency
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Each constant identifies one editable row. Two rows are the same item only if they are the same
 * constant. Several constants share a label but read different data or use different widgets, for
 * example AttributeType versus AttributeTypeChips.
 */
enum class EditGearItem : IDiffItem {
    Type,
    Name,
    Description,
    Brand,
    Model,
    FirstUse,
    Size,
    SurfaceWeight,
    Buoyancy,
    MinBuoyancy,
    MaxBuoyancy,
    LastServiceDate,
    LastServicedBy,
    ServiceInterval,
    NextServiceDate,
    PreviousDiveTime,
    PreviousDiveCount,

    // Identity Editable Field
    SerialNumber,
    WarrantyEndDate,

    // Purchase Editable Field
    PurchasePrice,
    PurchasedFrom,
    PurchaseDate,

    HavingProblems,
    AttributeType,
    AttributeTypeChips,
    AttributeTypeChipsCustom,
    Length,
    LengthChips,
    Thickness,
    AttributeTypeFin,
    Color,
    Reflective,
    FlagType,
    AttributeTypeRegulatorConnectorValve,
    O2ServiceFlag,
    BCDDesign,
    Edge,
    MaterialChipsCustom,
    MaterialChips,
    Tip,
    FoldingKnife,
    O2SensorModel,
    O2SensorInstallationDate,
    O2SensorNextReplacementDate,
    OperationPressure,
    LastVisualServiceDate,
    NextVisualServiceDate,
    LastHydroServiceDate,
    NextHydroServiceDate,
    SpearStyle,
    Speed,
    Depth,
    RunTime,
    BatteryType,
    Format,
    Bulb,
    Rechargeable,
    LumenOutput,
    BurnTime,
    AirIntegratedDiveComputer,
    SpoolLineLength,
    SpoolLineColor,
    ;

    /**
     * Identity is the enum constant itself, so a list diff matches a row only to the same constant
     * in the new list.
     */
    override fun isItemTheSameAs(
        item: Any,
    ): Boolean {
        return item is EditGearItem && item == this
    }

    /**
     * Contents are reported equal for every comparison, so a change in the gear's values never
     * marks a matched row as changed through this method.
     */
    override fun areContentsTheSame(
        item: Any,
    ): Boolean = true

    fun getLabel(
        context: Context,
    ): String {
        // The when has no else branch, so it must stay exhaustive over the enum, and adding a
        // constant fails to compile until it gets a label. Several constants share a string, such
        // as the three type rows, AttributeTypeFin, and Length with SpoolLineLength.
        val labelRes = when (this) {
            Type -> R.string.gear_type
            AttributeType, AttributeTypeChips, AttributeTypeChipsCustom -> R.string.type
            AttributeTypeFin -> R.string.type
            Name -> R.string.name
            Description -> R.string.description
            Brand -> R.string.brand
            Model -> R.string.model
            FirstUse -> R.string.first_use
            Size -> R.string.size
            SurfaceWeight -> R.string.surface_weight
            Buoyancy -> R.string.buoyancy
            MinBuoyancy -> R.string.min_buoyancy
            MaxBuoyancy -> R.string.max_buoyancy
            LastServiceDate -> R.string.last_service_date
            LastServicedBy -> R.string.last_serviced_by
            ServiceInterval -> R.string.service_interval
            NextServiceDate -> R.string.next_service_date
            PreviousDiveTime -> R.string.previous_dive_time
            PreviousDiveCount -> R.string.previous_dive_count
            SerialNumber -> R.string.serial_number
            WarrantyEndDate -> R.string.warranty_end_date
            PurchasePrice -> R.string.purchase_price
            PurchasedFrom -> R.string.purchased_from
            PurchaseDate -> R.string.purchase_date
            HavingProblems -> R.string.having_problems
            Length, LengthChips -> R.string.length
            Thickness -> R.string.thickness
            Color -> R.string.color
            Reflective -> R.string.reflective
            FlagType -> R.string.flag_type
            AttributeTypeRegulatorConnectorValve -> R.string.connector_valve_type
            BCDDesign -> R.string.design
            Edge -> R.string.edge
            MaterialChipsCustom, MaterialChips -> R.string.material
            O2ServiceFlag -> R.string.o2_service_flag
            O2SensorModel -> R.string.o2_sensor_model
            O2SensorInstallationDate -> R.string.o2_sensor_installation_date
            O2SensorNextReplacementDate -> R.string.o2_sensor_next_replacement
            OperationPressure -> R.string.operation_pressure
            LastVisualServiceDate -> R.string.last_visual_service_date
            NextVisualServiceDate -> R.string.next_visual_service_date
            LastHydroServiceDate -> R.string.last_hydro_service_date
            NextHydroServiceDate -> R.string.next_hydro_service_date
            SpearStyle -> R.string.style
            Speed -> R.string.speed
            Depth -> R.string.depth
            RunTime -> R.string.run_time
            BatteryType -> R.string.battery_type
            Tip -> R.string.tip
            FoldingKnife -> R.string.folding_knife
            Format -> R.string.format
            Bulb -> R.string.bulb
            Rechargeable -> R.string.rechargeable
            LumenOutput -> R.string.lumen_output
            BurnTime -> R.string.burn_time
            AirIntegratedDiveComputer -> R.string.air_integrated
            SpoolLineLength -> R.string.length
            SpoolLineColor -> R.string.line_color
        }
        return context.getString(labelRes)
    }

    /**
     * Resolves the row's value from gear and gear.field, and any null result is replaced at the
     * end. With showHint the fallback is an empty string (presumably so a hint can show);
     * otherwise it is the no-value text. The outer when is exhaustive without an else, so a new
     * constant needs a branch here too.
     */
    fun getDisplayValue(
        context: Context,
        gear: Gear?,
        showHint: Boolean,
    ): String {
        val dash = context.getString(R.string.no_value)
        // The field is read once and cast per branch with as?. A null gear, a null field or a
        // field of another class all give a null value, so the fallback is used.
        val gearField = gear?.field

        // a missing value shows as an empty string or as the no-value text
        return (when (this) {
            Type -> gear?.type?.getName(context)

            // Name, Description, Model, PreviousDiveCount and HavingProblems always produce null
            // here. Their rows therefore always show the fallback from this method.
            Name -> null

            Description -> null
            Brand -> gear?.brand
            Model -> null
            FirstUse -> formatDate(gear?.dateOfFirstUse)

            // Tanks format tankSize as a volume in the stored unit's system. A tank with no
            // tankSize gives null. Every other field class shows gear.size unformatted.
            Size -> {
                when (gearField) {
                    is TankField -> {
                        gearField.tankSize?.toFloat()?.let { tankSize ->
                            val uom = gearField.tankSizeUnit
                            // The stored unit's isMetric flag picks both the system the number is
                            // read in and the system passed to toMetricOrStatute. A null unit
                            // passes null to both calls.
                            Measurements.VolumeMeasurement(tankSize, MeasurementSystem.fromMetric(uom?.isMetric)).toMetricOrStatute(uom?.isMetric).format(context)
                        }
                    }
                    else -> gear?.size
                }
            }
            SurfaceWeight -> {
                formatWeight(context, gear?.surfaceWeight, gear?.surfaceWeightUnit)
            }

            Buoyancy -> {
                formatWeight(context, gear?.buoyancy, gear?.buoyancyUnit)
            }

            // Min and max buoyancy come only from a TankField but reuse the gear-level
            // buoyancyUnit, as the plain Buoyancy row does.
            MinBuoyancy -> {
                formatWeight(context, (gearField as? TankField)?.minBuoyancy, gear?.buoyancyUnit)
            }

            MaxBuoyancy -> {
                formatWeight(context, (gearField as? TankField)?.maxBuoyancy, gear?.buoyancyUnit)
            }
            LastServiceDate -> formatDate(gear?.lastServiceDate)
            LastServicedBy -> gear?.lastServicedBy

            // The day count is divided by 365 using integer division. For example, 730 days gives
            // 2 and the years placeholder with "2", 365 to 729 days give the one-year text, and
            // under 365 gives 0, which maps to null and so to the fallback.
            ServiceInterval -> {
                gear?.serviceIntervalDays?.div(365)?.let { _serviceIntervals ->
                    when {
                        _serviceIntervals == 0 -> null
                        _serviceIntervals == 1 -> context.getString(R.string.one_year)
                        else -> context.getString(R.string.placeholder_years, _serviceIntervals.toString())
                    }
                }
            }

            NextServiceDate -> formatDate(gear?.nextServiceDate)
            PreviousDiveTime -> {
                ValueFormatter.formatDuration(context, gear?.stats?.previousDiveTime)
            }

            PreviousDiveCount -> null

            SerialNumber -> gear?.serialNumber
            WarrantyEndDate -> formatDate(gear?.warrantyEndDate)
            PurchasePrice -> {
                // A stored currency code is resolved with Currency.getInstance, which throws for
                // an unknown code. With no code, the default locale's currency is used. The
                // currency is resolved even when no price is set.
                val currency = gear?.purchaseCurrency?.let(Currency::getInstance) ?: Currency.getInstance(Locale.getDefault())
                gear?.purchasePrice?.toDouble()?.let { purchasePrice ->
                    ValueFormatter.formatCurrency(purchasePrice, currency)
                }
            }

            PurchasedFrom -> gear?.purchasedFrom
            PurchaseDate -> formatDate(gear?.purchaseDate)
            HavingProblems -> null

            // All three type rows show the same value. getTypeName picks the source from the gear
            // type, and for some types that includes the custom text.
            AttributeType, AttributeTypeChips, AttributeTypeChipsCustom -> {
                val type = gear?.type
                getTypeName(context, type, gearField)
            }

            // Only a SpearField has a length here. It is formatted with LengthFtMeasurement in the
            // stored unit's system.
            Length -> {
                when (gearField) {
                    is SpearField -> gearField.length?.let { spearLength ->
                        val unit = gearField.lengthUnit?.isMetric()
                        Measurements.LengthFtMeasurement(spearLength.toFloat(), MeasurementSystem.fromMetric(unit)).toMetricOrStatute(unit).format(context)
                    }
                    else -> null
                }
            }

            // This is the exposure suit's length choice name, unlike Length, which is the spear's
            // measured length.
            LengthChips -> (gearField as? ExposureSuitField)?.length?.getName(context)

            Format -> (gearField as? LightField)?.format?.getName(context)
            Bulb -> (gearField as? LightField)?.bulb?.getName(context)
            Rechargeable -> (gearField as? LightField)?.rechargeable.displayLabel
            LumenOutput -> (gearField as? LightField)?.lumenOutput?.toString()
            // The stored minutes are multiplied by 60 before formatting, so 90 minutes is passed
            // as 5400, with the long, completed duration format. RunTime below does the same for
            // scooters.
            BurnTime -> (gearField as? LightField)?.burnTimeMins?.let { burnTimeMins ->
                ValueFormatter.formatDuration(context, burnTimeMins * 60, shortFormat = false, completedFormat = true)
            }

            Speed -> (gearField as? ScooterField)?.formatSpeed(context)
            RunTime -> (gearField as? ScooterField)?.runTimeMins?.let { runTimeMins ->
                ValueFormatter.formatDuration(context, runTimeMins * 60, shortFormat = false, completedFormat = true)
            }
            // Depth is formatted with one fraction digit in the system given by the stored depth
            // unit. A missing depth gives null and therefore the fallback.
            Depth -> {
                val depth = (gearField as? ScooterField)?.depth?.toFloat()
                val depthUnit = (gearField as? ScooterField)?.depthUnit
                depth?.let {
                    val isMetric = depthUnit?.isMetric()
                    Measurements.DepthMeasurement(it, MeasurementSystem.fromMetric(isMetric))
                        .toMetricOrStatute(isMetric)
                        .format(context, fractionDigits = 1)
                }
            }

            // Any field implementing ThicknessInMM qualifies. The value is truncated to a whole
            // number, so 6.5 shows as 6 in the mm placeholder.
            Thickness -> {
                (gearField as? ThicknessInMM)?.thicknessInMM?.let { thicknessInMM ->
                    context.getString(R.string.placeholder_mm, thicknessInMM.toInt())
                }
            }

            // The field's class, not which of the two rows is asked, picks the source: a cutting
            // tool lists its edge types and a fin lists its types. Null entries and unnamed
            // entries are dropped, an empty result becomes null, and two names "A" and "B" join to
            // "A, B".
            AttributeTypeFin, Edge -> {
                (when (gearField) {
                    is CuttingToolField -> {
                        gearField.edgeTypes?.mapNotNull { cuttingToolEdge -> cuttingToolEdge?.getName(context) }?.toMutableList()
                    }
                    is FinField -> {
                        gearField.type?.mapNotNull { type -> type?.getName(context) }?.toMutableList()
                    }
                    else -> null
                }?.takeIf { !it.isNullOrEmpty() })?.joinToString(", ")
            }
            Color -> (gearField as? BuoyField)?.color?.getName(context)
            Reflective -> (gearField as? BuoyField)?.reflective.displayLabel
            FlagType -> (gearField as? BuoyField)?.flagType?.getName(context)
            // Regulators and tanks both store an O2 service flag. Any other field passes null to
            // displayLabel.
            O2ServiceFlag -> {
                (
                    when (gearField) {
                        is RegulatorField -> {
                            gearField.o2ServiceFlag
                        }
                        is TankField -> {
                            gearField.o2ServiceFlag
                        }
                        else -> {
                            null
                        }
                    }
                ).displayLabel
            }

            AttributeTypeRegulatorConnectorValve -> {
                (gearField as? RegulatorField)?.connectorType?.getName(context)
            }

            O2SensorModel -> (gearField as? RebreatherField)?.o2SensorModel
            O2SensorInstallationDate -> formatDate((gearField as? RebreatherField)?.o2SensorInstallationDate)
            O2SensorNextReplacementDate -> formatDate((gearField as? RebreatherField)?.o2SensorReplacementDate)
            // When there is no pressure, this branch returns the no-value text itself. It
            // therefore never becomes null, and showHint never turns it into an empty string.
            OperationPressure -> {
                val tankField = gearField as? TankField
                tankField?.operationPressure?.toFloat()?.let { opPressure ->
                    val uom = tankField.pressureUnit
                    Measurements.PressureMeasurement(opPressure, MeasurementSystem.fromMetric(uom?.isMetric))
                        .toMetricOrStatute(uom?.isMetric)
                        .format(context)
                } ?: context.getString(R.string.no_value)
            }

            BCDDesign -> {
                (gearField as? BCDField)?.design?.getName(context)
            }

            // Tank material uses the field's own display string, while cutting tool material is a
            // single choice name.
            MaterialChipsCustom -> (gearField as? TankField)?.getMaterialDisplayString(context)
            MaterialChips -> (gearField as? CuttingToolField)?.material?.getName(context)

            Tip -> (gearField as? CuttingToolField)?.tip?.getName(context)
            FoldingKnife -> (gearField as? CuttingToolField)?.foldingKnife.displayLabel
            LastVisualServiceDate -> formatDate((gearField as? TankField)?.lastVisualInspectionDate)
            NextVisualServiceDate -> formatDate((gearField as? TankField)?.nextVisualInspectionDate)
            LastHydroServiceDate -> formatDate((gearField as? TankField)?.lastHydroServiceDate)
            NextHydroServiceDate -> formatDate((gearField as? TankField)?.nextHydroServiceDate)
            SpearStyle -> (gearField as? SpearField)?.style?.getName(context)
            // BatteryType reuses getTypeName with the gear's own type and field. For a scooter
            // this is the type name, or batteryNotes when the type is Other, which matches the
            // ScooterType chips offered for this row.
            BatteryType -> getTypeName(context, gear?.type, gear?.field)
            AirIntegratedDiveComputer -> (gearField as? DiveComputerField)?.airIntegrated.displayLabel
            // The spool length is formatted as a distance in the system of the stored lengthUnit.
            // A missing length gives null.
            SpoolLineLength -> {
                (gearField as? SpoolField)?.length?.toFloat()?.let { spoolLength ->
                    val unit = (gearField as? SpoolField)?.lengthUnit?.isMetric()
                    Measurements.DistanceMeasurement(spoolLength, MeasurementSystem.fromMetric(unit)).toMetricOrStatute(unit).format(context)
                }
            }
            SpoolLineColor -> (gearField as? SpoolField)?.lineColor?.getName(context)
        } ?: if (showHint) "" else dash)
    }

    /**
     * Returns the display name of the type-specific kind stored in the gear's field.
     */
    fun getTypeName(
        context: Context,
        type: GearType?,
        field: Any?,
    ): String? = when (type) {
        // Each gear type reads its field's type only if the field is of the matching class;
        // otherwise the result is null. Gear types without a branch, such as Tank or Fin, always
        // return null.
        GearType.Bcd -> (field as? BCDField)?.type?.getName(context)
        GearType.Buoy -> (field as? BuoyField)?.type?.getName(context)
        GearType.CuttingTool -> (field as? CuttingToolField)?.type?.getName(context)
        // For exposure suits, scooters and undergarments, the Other choice shows the user's free
        // text instead of a localized name. A null free text gives null.
        GearType.ExposureSuit -> {
            (field as? ExposureSuitField)?.let {
                if (it.suitType == SuitType.Other) {
                    it.customSuitType
                } else {
                    it.suitType?.getName(context)
                }
            }
        }

        GearType.Glove -> (field as? GloveField)?.type?.getName(context)
        GearType.Light -> (field as? LightField)?.type?.getName(context)
        GearType.Mask -> (field as? MaskField)?.type?.getName(context)
        GearType.Regulator -> (field as? RegulatorField)?.type?.getName(context)
        GearType.Scooter -> {
            (field as? ScooterField)?.let {
                if (it.type == ScooterType.Other) {
                    it.batteryNotes
                } else {
                    it.type?.getName(context)
                }
            }
        }

        GearType.Slate -> (field as? SlateField)?.type?.getName(context)
        GearType.Snorkel -> (field as? SnorkelField)?.type?.getName(context)
        GearType.Spear -> (field as? SpearField)?.type?.getName(context)
        GearType.Spool -> (field as? SpoolField)?.type?.getName(context)
        GearType.Undergarment -> {
            (field as? UnderGarmentField)?.let {
                if (it.type == UnderGarmentType.Other) {
                    it.customType
                } else {
                    it.type?.getName(context)
                }
            }
        }
        GearType.Weight -> (field as? WeightBeltField)?.type?.getName(context)
        else -> null
    }

    /**
     * Returns the selectable values for a chip row. The type parameter only matters for
     * AttributeTypeChips, AttributeTypeChipsCustom and LengthChips. Any other row, or an unlisted
     * type, ends in error(), which throws IllegalStateException.
     */
    fun getChipOptions(
        context: Context,
        type: GearType?,
    ): List<IGenericListItem> {
        return when (this) {
            // Each gear type that getEditableItems gives an AttributeTypeChips row to has a branch
            // here: Bcd, Mask, Snorkel, Glove, Regulator, Light, Spear, Buoy and Spool.
            AttributeTypeChips -> when (type) {
                GearType.Bcd -> chips(context, BCDType.values())
                GearType.Mask -> chips(context, MaskType.values())
                GearType.Snorkel -> chips(context, SnorkelType.values())
                GearType.Glove -> chips(context, GloveType.values())
                GearType.Regulator -> chips(context, RegulatorType.values())
                GearType.Light -> chips(context, LightType.values())
                GearType.Spear -> chips(context, SpearType.values())
                GearType.Buoy -> chips(context, BuoyType.values())
                GearType.Spool -> chips(context, SpoolType.values())
                else -> error("Chips not specified for type: ${type?.name}")
            }
            AttributeTypeChipsCustom -> when (type) {
                GearType.ExposureSuit -> chips(
                    context,
                    SuitType.values(),
                )
                GearType.Undergarment -> chips(
                    context,
                    UnderGarmentType.values(),
                )
                else -> error("Chips not specified for custom type: ${type?.name}")
            }
            LengthChips -> when (type) {
                GearType.ExposureSuit -> chips(
                    context,
                    ExposureSuitLength.values(),
                )
                else -> error("Chips not specified for length: ${type?.name}")
            }
            // From here on the chip set depends only on the row, so the type argument is ignored.
            AttributeTypeRegulatorConnectorValve -> chips(context, RegulatorConnectorType.values())
            MaterialChipsCustom -> chips(context, TankMaterial.values())
            MaterialChips -> chips(context, CuttingToolMaterial.values())
            Tip -> chips(context, CuttingToolTip.values())
            // The enum is named by its full package because, inside this enum, the bare name
            // SpearStyle resolves to the EditGearItem constant; SpoolLineColor below is handled
            // the same way.
            SpearStyle -> chips(context, com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearStyle.values())
            BatteryType -> chips(context, ScooterType.values())
            Format -> chips(context, LightFormat.values())
            Bulb -> chips(context, LightBulb.values())
            Color -> chips(context, BuoyColor.values())
            FlagType -> chips(context, BuoyFlagType.values())
            SpoolLineColor -> chips(context, com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolLineColor.values())
            else -> error("Chips not specified for item: ${this.name}")
        }
    }

    // Sortable values without a sort index are hidden; other values keep their declared order.
    private fun <T : IGenericListItem> chips(
        context: Context,
        values: Array<T>,
    ): List<IGenericListItem> =
        if (values.first() is SortableListItem) {
            // Only the first value is checked for `SortableListItem`, and the cast below assumes every
            // value is one. `first()` throws `NoSuchElementException` on an empty array. For
            // example, indices 2, null, 1 give the order [third, first] and drop the second.
            values
                .filter { (it as? SortableListItem)?.getSortIndex(context) != null }
                .sortedBy { (it as SortableListItem).getSortIndex(context) }
        } else {
            values.toList()
        }

    /**
     * Formats with Joda's locale-dependent short date style and returns null for a missing date,
     * so the caller's fallback applies.
     */
    fun formatDate(
        date: DateTime?,
    ): String? = date?.let { DateTimeFormat.shortDate().print(it) }

    /**
     * Shared by the buoyancy and surface weight rows. The unit's isMetric flag sets both the
     * source system and the output system, and the value is formatted with one fraction digit.
     */
    fun formatWeight(context: Context, weight: Double?, unit: DiveEquipment.WeightUnit?): String? {
        return weight?.toFloat()?.let {
            Measurements.MassMeasurement(it, MeasurementSystem.fromMetric(unit?.isMetric)).toMetricOrStatute(unit?.isMetric).format(context, fractionDigits = 1)
        }
    }

    companion object {
        /**
         * Builds the type-specific section. Size and SurfaceWeight always come first, followed by
         * either the two tank buoyancy rows or a single Buoyancy row. The type's own rows are then
         * inserted. gear.type must be non-null, because the type!! below throws on null.
         */
        fun getEditableItems(gear: Gear): List<IDiffItem> {
            val type: GearType? = gear.type
            val result = listOf(Size, SurfaceWeight).toMutableList()
            if (type == GearType.Tank) {
                result.addAll(listOf(MinBuoyancy, MaxBuoyancy))
            } else {
                result.add(Buoyancy)
            }
            // Size is removed after the buoyancy rows are added, so the index computed next shows
            // whether Size is still present.
            if (type!!.excludesSize) {
                result.remove(Size)
            }

            // If Size was removed, indexOf returns -1, and takeIf turns that into 0. The default
            // insertion point is therefore 1 in both cases: after Size when it is present, and
            // after SurfaceWeight when it is not.
            val index = result.indexOf(Size).takeIf { it != -1 } ?: 0
            val list = when (type) {
                // The first declared GearType constant, whichever it is, shares the Thickness-only
                // list with Hood.
                GearType.values().first(),
                GearType.Hood,
                -> listOf(
                    Thickness,
                )
                GearType.Bcd -> listOf(
                    BCDDesign,
                    AttributeTypeChips,
                )
                GearType.Light -> listOf(
                    AttributeTypeChips,
                    Format,
                    Bulb,
                    Rechargeable,
                    LumenOutput,
                    BurnTime,
                )
                GearType.Mask,
                GearType.Snorkel,
                -> listOf(
                    AttributeTypeChips,
                )
                GearType.Spool -> listOf(
                    AttributeTypeChips,
                    SpoolLineLength,
                    SpoolLineColor,
                )
                GearType.Regulator -> listOf(
                    AttributeTypeChips,
                    AttributeTypeRegulatorConnectorValve,
                )
                GearType.Spear -> listOf(
                    AttributeTypeChips,
                    Length,
                    SpearStyle,
                )
                // Cutting tools always get AttributeType. Only a field whose type is Knife adds
                // the edge, material, tip and folding rows; a missing field or any other tool type
                // leaves AttributeType alone.
                GearType.CuttingTool -> {
                    val list = mutableListOf(
                        AttributeType,
                    )
                    val cuttingToolField = gear.field as? CuttingToolField
                    when (cuttingToolField?.type) {
                        CuttingToolType.Knife -> list.addAll(
                            listOf(
                                Edge,
                                MaterialChips,
                                Tip,
                                FoldingKnife,
                            ),
                        )
                        else -> {}
                    }
                    list
                }

                GearType.Scooter -> listOf(
                    Speed,
                    Depth,
                    RunTime,
                    BatteryType,
                )
                GearType.Buoy -> listOf(
                    AttributeTypeChips,
                    Color,
                    Reflective,
                    FlagType,
                )
                GearType.Tank -> listOf(
                    MaterialChipsCustom,
                    OperationPressure,
                )
                GearType.Weight,
                GearType.Slate,
                -> listOf(
                    AttributeType,
                )
                // LengthChips stays only for Wet and Other suits. Every other suit type, and a
                // missing field or suit type, removes it.
                GearType.ExposureSuit -> {
                    val editableList = mutableListOf(
                        AttributeTypeChipsCustom,
                        LengthChips,
                        Thickness,
                    )

                    val exposureSuit = gear.field as? ExposureSuitField
                    val suitType = exposureSuit?.suitType
                    if (suitType != SuitType.Wet && suitType != SuitType.Other) {
                        editableList.remove(LengthChips)
                    }
                    editableList
                }

                GearType.Undergarment -> listOf(
                    AttributeTypeChipsCustom,
                )

                GearType.Fin -> listOf(
                    AttributeTypeFin,
                )
                GearType.DiveComputer -> listOf(
                    AirIntegratedDiveComputer,
                )
                GearType.Glove -> listOf(
                    AttributeTypeChips,
                    Thickness,
                )

                else -> emptyList()
            }
            // where the type-specific items are inserted
            val position = when (type) {
                // The type rows go first for these four types, and after the first row for Mask,
                // Snorkel and Slate. For example, a Tank whose type keeps Size yields Size,
                // MaterialChipsCustom, OperationPressure, SurfaceWeight, MinBuoyancy, MaxBuoyancy.
                GearType.DiveComputer,
                GearType.Light,
                GearType.Regulator,
                GearType.Spear,
                -> 0
                GearType.Mask,
                GearType.Snorkel,
                GearType.Slate,
                -> 1
                else -> index + 1
            }
            // addAll at position 0 or 1 stays within bounds because result always holds at least
            // two rows at this point. An unmatched type inserts an empty list and leaves result
            // unchanged.
            result.addAll(position, list)
            return result
        }

        /**
         * excludeBrandInfo empties the whole identity section before the per-row flags are
         * checked. Otherwise SerialNumber and WarrantyEndDate are dropped independently by their
         * own flags.
         */
        fun getIdentityItems(gearType: GearType): List<IDiffItem> {
            if (gearType.excludeBrandInfo) {
                return emptyList()
            }
            val result = mutableListOf(
                SerialNumber,
                WarrantyEndDate,
            )
            if (gearType.excludesSerialNumber) {
                result.remove(SerialNumber)
            }
            if (gearType.excludesWarrantyEndDate) {
                result.remove(WarrantyEndDate)
            }
            return result
        }

        /**
         * The purchase rows are the same three rows in the same order for every gear type.
         */
        fun getPurchaseItems(): List<IDiffItem> = listOf(PurchasePrice, PurchasedFrom, PurchaseDate)

        /**
         * The list is typed IDiffItem because a rebreather also gets a RebreatherServiceItem,
         * which is not an EditGearItem constant.
         */
        fun getServiceItems(gearType: GearType, servicedByMe: Boolean): List<IDiffItem> {
            // Either flag hides the whole service section, including the O2, sensor and inspection
            // rows added below.
            if (gearType.excludeServiceDates || servicedByMe) {
                return emptyList()
            }
            val result = mutableListOf<IDiffItem>(
                LastServiceDate,
                LastServicedBy,
                ServiceInterval,
                NextServiceDate,
            )
            // A single flag removes both the last and the next service date.
            if (gearType.excludesLastServiceDate) {
                result.remove(LastServiceDate)
                result.remove(NextServiceDate)
            }
            if (gearType.excludesLastServicedBy) {
                result.remove(LastServicedBy)
            }
            if (gearType.excludesServiceInterval) {
                result.remove(ServiceInterval)
            }
            // The type-specific rows are appended after whichever of the four generic service rows
            // survived the flags above.
            if (gearType == GearType.Regulator) {
                result.add(O2ServiceFlag)
            }
            if (gearType == GearType.Rebreather) {
                result.add(O2SensorModel)
                result.add(O2SensorInstallationDate)
                result.add(O2SensorNextReplacementDate)
                result.add(RebreatherServiceItem())
            }
            // Tanks get the O2 flag row, as regulators do, plus the visual and hydro inspection
            // dates in last-then-next pairs.
            if (gearType == GearType.Tank) {
                result.add(O2ServiceFlag)
                result.add(LastVisualServiceDate)
                result.add(NextVisualServiceDate)
                result.add(LastHydroServiceDate)
                result.add(NextHydroServiceDate)
            }
            return result
        }
    }
}
