/*
 * Describes one editable gear attribute row. Each subclass of GearFieldDescriber is one such row,
 * and the base class switches on the runtime subclass to give the row's title, its current value
 * as text and, for picker rows, the list of choices. label and displayValue both need a Context
 * because all text comes from string resources or context-aware formatters. chipOptions takes enum
 * values and passes them through sortedChipValues for filtering and ordering. Shared helpers for
 * gear type names, short dates and weights sit in the companion object. Diff identity is decided
 * by runtime class and content equality by equals.
 */
package app.gear.edit

import com.garmin.android.apps.dive.R
import com.garmin.ui.pickers.IGenericListItem
import android.content.Context

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment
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
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorConnectorType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterSpeedUnit
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SlateField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SnorkelField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SnorkelType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearStyle
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolLineColor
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

import app.dive.util3.ValueFormatter
import app.measurement.UnitMeasurement
import app.util6.TypeUtils
import app.util6.SortableListItem
import app.util6.displayLabel

import java.util.Currency

import kotlin.NoWhenBranchMatchedException

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * A subclass not matched in label makes label throw NoWhenBranchMatchedException. One not matched
 * in chipOptions makes chipOptions throw IllegalStateException. One not matched in displayValue
 * shows as missing.
 */
abstract class GearFieldDescriber : IDiffItem {

    /**
     * Returns the choices for picker rows by matching the runtime subclass, and for type rows also
     * the gear type. Every branch passes enum values through sortedChipValues, and any unsupported
     * combination fails through error().
     */
    fun chipOptions(context: Context): List<IGenericListItem> {
        return when (this) {
            is AttributeTypeChips -> {
                // Only these nine gear types have a plain type enum to pick from; a Scooter, for
                // example, ends in the error branch.
                when (gearType) {
                    GearType.Bcd -> sortedChipValues(context, BCDType.values())
                    GearType.Mask -> sortedChipValues(context, MaskType.values())
                    GearType.Snorkel -> sortedChipValues(context, SnorkelType.values())
                    GearType.Glove -> sortedChipValues(context, GloveType.values())
                    GearType.Regulator -> sortedChipValues(context, RegulatorType.values())
                    GearType.Light -> sortedChipValues(context, LightType.values())
                    GearType.Spear -> sortedChipValues(context, SpearType.values())
                    GearType.Buoy -> sortedChipValues(context, BuoyType.values())
                    GearType.Spool -> sortedChipValues(context, SpoolType.values())
                    else -> error("Chips not specified for type: ${gearType.name}")
                }
            }
            is AttributeTypeChipsCustom -> {
                // These two gear types are the ones whose name in typeNameOf falls back to free
                // text when Other is picked.
                when (gearType) {
                    GearType.ExposureSuit -> sortedChipValues(context, SuitType.values())
                    GearType.Undergarment -> sortedChipValues(context, UnderGarmentType.values())
                    else -> error("Chips not specified for custom type: ${gearType.name}")
                }
            }
            is ExposureSuitGearValue -> {
                // A length row only offers choices for exposure suits; any other gear type throws.
                when (gearType) {
                    GearType.ExposureSuit -> sortedChipValues(context, ExposureSuitLength.values())
                    else -> error("Chips not specified for length: ${gearType.name}")
                }
            }
            is AttributeTypeRegulatorConnectorValve -> {
                sortedChipValues(context, RegulatorConnectorType.values())
            }
            is LightFormatOption -> {
                sortedChipValues(context, LightFormat.values())
            }
            is Bulb -> {
                sortedChipValues(context, LightBulb.values())
            }
            is SpearStyleOption -> {
                sortedChipValues(context, SpearStyle.values())
            }
            is BuoyColorOption -> {
                sortedChipValues(context, BuoyColor.values())
            }
            is BuoyFlagTypeOption -> {
                sortedChipValues(context, BuoyFlagType.values())
            }
            is SpoolLineColorOption -> {
                sortedChipValues(context, SpoolLineColor.values())
            }
            is MaterialChips -> {
                sortedChipValues(context, CuttingToolMaterial.values())
            }
            is MaterialChipsCustom -> {
                sortedChipValues(context, TankMaterial.values())
            }
            is Tip -> {
                sortedChipValues(context, CuttingToolTip.values())
            }
            is BatteryType -> {
                sortedChipValues(context, ScooterType.values())
            }
            else -> {
                // Rows that are not pickers, such as Name, reach this branch if asked for choices.
                error("Chips not specified for item: $this")
            }
        }
    }

    // Sortable values without a sort index are left out, the rest are ordered by it.
    private fun <T : IGenericListItem> sortedChipValues(context: Context, values: Array<T>): List<T> {
        // Only the first value is checked, so a whole enum is treated as either sortable or not.
        // An empty array fails the check and gives an empty list.
        return if (values.firstOrNull() is SortableListItem) {
            // The filter keeps only sortable values with a non-null index, so the cast inside the
            // comparator cannot fail. The stable sort keeps declaration order for equal indices.
            values.filter { (it as? SortableListItem)?.getSortIndex(context) != null }
                .sortedWith(compareBy<T> { (it as SortableListItem).getSortIndex(context) })
        } else {
            values.toList()
        }
    }

    /**
     * Maps the subclass to a string resource for the row title. Several subclasses share one
     * title; for example, all type rows use one resource and all length rows use R.string.length.
     */
    fun label(context: Context): String {
        val resId = when (this) {
            is AirIntegratedDiveComputer -> R.string.air_integrated
            is AttributeTypeGearField, is AttributeTypeChips, is AttributeTypeChipsCustom, is AttributeTypeFin -> R.string.editdive_log_activity_title_0fa3
            is AttributeTypeRegulatorConnectorValve -> R.string.connector_valve_type
            is BatteryType -> R.string.battery_type
            is BcdDesignItem -> R.string.design
            is Brand -> R.string.brand
            is Bulb -> R.string.bulb
            is Buoyancy -> R.string.buoyancy
            is BurnTime -> R.string.burn_time
            is BuoyColorOption -> R.string.color
            is DepthItem -> R.string.dive_chart_view_res_0318
            is DescriptionText -> R.string.description
            is EditGearNotes -> R.string.add_notes
            is GearFieldWrapper -> R.string.edge
            is FirstUseDate -> R.string.first_use
            is BuoyFlagTypeOption -> R.string.flag_type
            is FoldingKnifeOption -> R.string.folding_knife
            is LightFormatOption -> R.string.format
            is HavingProblemsOption -> R.string.having_problems
            is LastHydroServiceDate -> R.string.last_hydro_service_date
            is LastServiceDate -> R.string.last_service_date
            is LastServicedBy -> R.string.last_serviced_by
            is LastVisualServiceDate -> R.string.last_visual_service_date
            is GearLengthValue, is ExposureSuitGearValue, is SpoolLineLength -> R.string.length
            is LumenOutput -> R.string.lumen_output
            is MaterialChipsCustom, is MaterialChips -> R.string.material
            is MaxBuoyancy -> R.string.max_buoyancy
            is MinBuoyancy -> R.string.min_buoyancy
            is GearModel -> R.string.model
            is Name -> R.string.name
            is NextHydroServiceDate -> R.string.next_hydro_service_date
            is NextServiceDate -> R.string.next_service_date
            is NextVisualServiceDate -> R.string.next_visual_service_date
            is O2Sensor -> R.string.add_o2_sensor_notes
            is O2SensorModel -> R.string.o2_sensor_model
            is O2SensorInstallationDate -> R.string.o2_sensor_installation_date
            is O2SensorNextReplacementDate -> R.string.o2_sensor_next_replacement
            is O2ServiceFlag -> R.string.o2_service_flag
            is OperationPressure -> R.string.operation_pressure
            is PreviousDiveCount -> R.string.previous_dive_count
            is PreviousDiveTime -> R.string.previous_dive_time
            is PurchaseDate -> R.string.purchase_date
            is PurchasedFrom -> R.string.purchased_from
            is PurchasePrice -> R.string.purchase_price
            is Rechargeable -> R.string.rechargeable
            is ReflectiveFlag -> R.string.reflective
            is RunTime -> R.string.run_time
            is ServiceInterval -> R.string.service_interval
            is SerialNumber -> R.string.serial_number
            is GearSize -> R.string.size
            is SpearStyleOption -> R.string.style
            is Speed -> R.string.speed
            is SpoolLineColorOption -> R.string.line_color
            is SurfaceWeight -> R.string.surface_weight
            is Thickness -> R.string.thickness
            is Tip -> R.string.tip
            is GearTypeRow -> R.string.type
            is WarrantyEndDate -> R.string.warranty_end_date
            else -> throw NoWhenBranchMatchedException()
        }
        return context.getString(resId)
    }

    // With blankIfMissing a missing value becomes "", otherwise the "empty value" text.
    fun displayValue(context: Context, blankIfMissing: Boolean): String {
        // Each branch yields the value text, or null when nothing is set. Null is replaced once at
        // the end, so most branches need not handle the missing case themselves.
        val value: String? = when (this) {
            is AirIntegratedDiveComputer -> airIntegrated.displayLabel
            is AttributeTypeGearField -> typeNameOf(context, gearType, gearField)
            is AttributeTypeChips -> typeNameOf(context, gearType, getPickableValue())
            is AttributeTypeChipsCustom -> typeNameOf(context, gearType, pickableValue)
            is AttributeTypeRegulatorConnectorValve -> connectorType?.getName(context)
            is BcdDesignItem -> design?.getName(context)
            is Brand -> brand
            is BatteryType -> typeNameOf(context, gearType, pickableValue)
            is Bulb -> bulb?.getName(context)
            is BurnTime -> burnTimeMins?.let {
                // Minutes are multiplied by 60 before formatting, e.g. 45 becomes 2700.
                ValueFormatter.formatDuration(context, it * 60, shortFormat = false, completedFormat = true)
            }
            is BuoyColorOption -> color?.getName(context)
            is DepthItem -> depth?.let {
                // The unit's metric flag, which is null when no unit is stored, picks the source
                // system and is passed again to convertTo. The result is formatted with precision
                // 1.
                val isMetric = depthUnit?.isMetric()
                val system = MeasurementSystem.fromIsMetric(isMetric)
                UnitMeasurement(it.toFloat(), system, 0).convertTo(isMetric)
                    .formatWithRate(context, precision = 1)
            }
            is GearFieldWrapper, is AttributeTypeFin -> {
                // Both subclasses carry a gearField; reading it through safe casts lets one branch
                // serve either.
                val gearField = (this as? GearFieldWrapper)?.gearField ?: (this as? AttributeTypeFin)?.gearField
                // Only cutting tool edges and fin types are lists here. Null entries are dropped,
                // and any other field type gives null.
                val names: List<String>? = when (gearField) {
                    is CuttingToolField -> gearField.edgeTypes?.mapNotNull { it?.getName(context) }
                    is FinField -> gearField.type?.mapNotNull { it?.getName(context) }
                    else -> null
                }
                // An empty list is treated like a missing value.
                if (names != null && names.isNotEmpty()) {
                    // reduceIndexed runs index from 1 to size - 1, so the check always holds and
                    // items are joined with a comma and space. For example, [Split, Blade] becomes
                    // "Split, Blade", and a single name is returned unchanged.
                    names.reduceIndexed { index, old, new ->
                        old + (if (index < names.size) ", " else "") + new
                    }
                } else {
                    null
                }
            }
            is FirstUseDate -> formatShortDate(dateOfFirstUse)
            is BuoyFlagTypeOption -> flagType?.getName(context)
            is FoldingKnifeOption -> foldingKnife.displayLabel
            is LightFormatOption -> format?.getName(context)
            is LastHydroServiceDate -> formatShortDate(lastHydroServiceDate)
            is LastServiceDate -> formatShortDate(lastServiceDate)
            is LastServicedBy -> lastServicedBy
            is LastVisualServiceDate -> formatShortDate(lastVisualInspectionDate)
            is ExposureSuitGearValue -> getPickableValue()?.length?.getName(context)
            is GearLengthValue -> {
                // The flag is read before the null check on length but only used when a length
                // exists.
                val isMetric = lengthUnit?.isMetric()
                length?.let {
                    val system = MeasurementSystem.fromIsMetric(isMetric)
                    UnitMeasurement(it.toFloat(), system, 5).convertTo(isMetric).formatWithRate(context)
                }
            }
            is LumenOutput -> lumenOutput?.toString()
            is MaterialChips -> (getPickableValue() as? CuttingToolField)?.material?.getName(context)
            is MaterialChipsCustom -> pickableValue?.getMaterialDisplayString(context)
            is Buoyancy -> formatWeight(context, buoyancy, buoyancyUnit)
            is MaxBuoyancy -> formatWeight(context, maxBuoyancy, buoyancyUnit)
            is MinBuoyancy -> formatWeight(context, minBuoyancy, buoyancyUnit)
            is NextHydroServiceDate -> formatShortDate(nextHydroServiceDate)
            is NextServiceDate -> formatShortDate(nextServiceDate)
            is NextVisualServiceDate -> formatShortDate(nextVisualInspectionDate)
            is O2SensorInstallationDate -> formatShortDate(installationDate)
            is O2SensorModel -> model
            is O2SensorNextReplacementDate -> formatShortDate(replacementDate)
            is O2ServiceFlag -> {
                // Only regulator and tank fields hold an O2 service flag; for any other field the
                // flag is null before displayLabel is applied.
                val flag: Boolean? = when (val field = gearField) {
                    is RegulatorField -> field.o2ServiceFlag
                    is TankField -> field.o2ServiceFlag
                    else -> null
                }
                flag.displayLabel
            }
            is OperationPressure -> operationPressure?.toFloat()?.let {
                // This branch supplies its own missing text through its own elvis, so its value is
                // never null and the fallback at the end is not reached for it.
                val isMetric = pressureUnit?.isMetric
                val system = MeasurementSystem.fromIsMetric(isMetric)
                UnitMeasurement(it, system, 8).convertTo(isMetric).formatWithRate(context)
            } ?: if (!blankIfMissing) context.getString(R.string.value_missing) else ""
            is PreviousDiveTime -> ValueFormatter.formatDuration(context, previousDiveTime)
            is PurchaseDate -> formatShortDate(purchaseDate)
            is PurchasedFrom -> purchasedFrom
            is PurchasePrice -> {
                // A stored currency code is used first. Without one, the currency comes from what
                // TypeUtils.resolveChineseLocale returns. Currency.getInstance throws
                // IllegalArgumentException for a code it does not recognise.
                val currency = purchaseCurrency?.let { Currency.getInstance(it) }
                    ?: Currency.getInstance(TypeUtils.resolveChineseLocale(context))
                // The currency is resolved even when no price is stored; in that case the row
                // still shows as missing.
                purchasePrice?.let { ValueFormatter.formatCurrency(it.toDouble(), currency) }
            }
            is Rechargeable -> rechargeable.displayLabel
            is ReflectiveFlag -> reflective.displayLabel
            is RunTime -> runTimeMins?.let {
                // Uses the same minutes-times-60 scaling as the burn time row.
                ValueFormatter.formatDuration(context, it * 60, shortFormat = false, completedFormat = true)
            }
            is SerialNumber -> serialNumber
            is ServiceInterval -> {
                // Days become whole years by integer division. For example, 730 gives 2 and 400
                // gives 1, while anything under 365 gives 0 and shows as missing.
                val years = serviceIntervalDays?.let { it / 365 }
                if (years != null && years != 0) {
                    // A single year uses its own string; larger counts fill the years placeholder,
                    // e.g. 2.
                    if (years == 1) {
                        context.getString(R.string.one_year)
                    } else {
                        context.getString(R.string.placeholder_years, years.toString())
                    }
                } else {
                    null
                }
            }
            is GearSize -> {
                val field = gearField
                // Non-tank gear shows its free size text as is. Tanks show their tank size,
                // converted using the metric flag of the stored tank size unit.
                if (field !is TankField) {
                    size
                } else {
                    val tankSizeUnit = field.tankSizeUnit
                    field.tankSize?.let {
                        val isMetric = tankSizeUnit?.isMetric
                        val system = MeasurementSystem.fromIsMetric(isMetric)
                        UnitMeasurement(it.toFloat(), system, 11).convertTo(isMetric).formatWithRate(context)
                    }
                }
            }
            is SpearStyleOption -> spearField?.style?.getName(context)
            is Speed -> (speedUnit ?: ScooterSpeedUnit.defaultUnit).formatSpeed(context, speed, 3)
            is SpoolLineLength -> {
                // Uses the same conversion pattern as the gear length row, with the length turned
                // into Float first; a null length gives null.
                val isMetric = lengthUnit?.isMetric()
                length?.toFloat()?.let {
                    val system = MeasurementSystem.fromIsMetric(isMetric)
                    UnitMeasurement(it, system, 4).convertTo(isMetric).formatWithRate(context)
                }
            }
            is SpoolLineColorOption -> getPickableValue()?.lineColor?.getName(context)
            is SurfaceWeight -> formatWeight(context, surfaceWeight, surfaceWeightUnit)
            is Thickness -> (gearField as? ThicknessInMM)?.thicknessInMM?.let {
                // Only fields implementing ThicknessInMM reach this point. toInt() drops any
                // fraction before the value fills the mm placeholder.
                context.getString(R.string.placeholder_mm, it.toInt())
            }
            is Tip -> getPickableValue()?.tip?.getName(context)
            is GearTypeRow -> type.getName(context)
            is WarrantyEndDate -> formatShortDate(warrantyEndDate)
            else -> null
        }
        // Missing values from every branch end here, including subclasses not listed above.
        return value ?: if (!blankIfMissing) {
            context.getString(R.string.value_missing)
        } else {
            ""
        }
    }

    companion object {
        @JvmStatic
        fun typeNameOf(context: Context, gearType: GearType?, item: Any?): String? {
            return when (gearType) {
                GearType.Bcd -> (item as? BCDField)?.type?.getName(context)
                GearType.Mask -> (item as? MaskField)?.type?.getName(context)
                GearType.Snorkel -> (item as? SnorkelField)?.type?.getName(context)
                GearType.Glove -> (item as? GloveField)?.type?.getName(context)
                GearType.Regulator -> (item as? RegulatorField)?.type?.getName(context)
                GearType.Light -> (item as? LightField)?.type?.getName(context)
                GearType.Spear -> (item as? SpearField)?.type?.getName(context)
                GearType.Buoy -> (item as? BuoyField)?.type?.getName(context)
                GearType.Spool -> (item as? SpoolField)?.type?.getName(context)
                GearType.ExposureSuit -> (item as? ExposureSuitField)?.let {
                    // When Other is chosen, the free-text custom suit type is shown instead of the
                    // enum name, and it may itself be null.
                    if (it.suitType == SuitType.Other) {
                        it.customSuitType
                    } else {
                        it.suitType?.getName(context)
                    }
                }

                GearType.Undergarment -> (item as? UnderGarmentField)?.let {
                    // Same rule as exposure suits: Other shows the free-text custom type.
                    if (it.type == UnderGarmentType.Other) {
                        it.customType
                    } else {
                        it.type?.getName(context)
                    }
                }

                GearType.CuttingTool -> (item as? CuttingToolField)?.type?.getName(context)
                GearType.Scooter -> (item as? ScooterField)?.let {
                    // For an Other scooter type, the battery notes text is shown in place of the
                    // type name.
                    if (it.type == ScooterType.Other) {
                        it.batteryNotes
                    } else {
                        it.type?.getName(context)
                    }
                }

                GearType.Slate -> (item as? SlateField)?.type?.getName(context)
                GearType.Weight -> (item as? WeightBeltField)?.type?.getName(context)
                else -> null
            }
        }

        @JvmStatic
        fun formatShortDate(time: DateTime?): String? {
            // Uses Joda's short date style for the default locale. A null date stays null, so
            // displayValue can show its missing text.
            return time?.let { DateTimeFormat.shortDate().print(it) }
        }

        @JvmStatic
        fun formatWeight(
            context: Context,
            weight: Double?,
            unit: DiveEquipment.WeightUnit?
        ): String? {
            // The weight is narrowed to Float. The unit's metric flag picks the source system and
            // is passed to convertTo, as in the other measurement rows, and a null weight gives
            // null.
            return weight?.toFloat()?.let {
                val isMetric = unit?.isMetric
                val system = MeasurementSystem.fromIsMetric(isMetric)
                UnitMeasurement(it, system, 6).convertTo(isMetric)
                    .formatWithRate(context, precision = 1)
            }
        }
    }

    /**
     * Rows count as the same item whenever their runtime class matches, so two rows of one
     * subclass are indistinguishable by identity.
     */
    final override fun isItemTheSameAs(item: Any): Boolean {
        return item.javaClass == this.javaClass
    }

    /**
     * Content equality relies on each subclass's equals. For a class that does not override it,
     * this is reference equality, so a new instance always counts as changed.
     */
    final override fun areContentsTheSame(item: Any): Boolean {
        return item.equals(this)
    }

    /**
     * Every change reports Unit as its payload, so no per-field detail is passed on.
     */
    final override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any = Unit

}
