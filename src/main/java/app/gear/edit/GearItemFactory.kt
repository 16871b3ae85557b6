/*
 * Builds the ordered rows of the gear edit screen from a gear's type and its type-specific field.
 * buildItems starts from common size, surface weight and buoyancy rows and drops size where the
 * type excludes it. It then splices in a block of type rows, either right after the size row or at
 * a fixed index the type chooses. buildServiceItems separately builds the service rows, filters
 * them by the type's exclusion flags and extends them with oxygen, sensor or inspection rows for
 * certain types. Values are read through safe casts, so a field of an unexpected class yields null
 * values rather than a failure.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BCDField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CustomPickableValue
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DiveComputerField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ExposureSuitField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RebreatherField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SuitType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField

object GearItemFactory {
    /**
     * The type row of a gear whose type is picked from chips: the gear's type and its field as the
     * picked value.
     */
    private fun toGearItem(gear: Gear): EditGearItem =
        AttributeTypeChips(gear.type, gear.field as? PickableValue)

    /**
     * Returns a mutable list whose order is the display order. gearData supplies the gear and the
     * air integration detection state used by the dive computer row.
     */
    fun buildItems(gearData: EditGearData): ArrayList<EditGearItem> {
        val gear = gearData.gear

        // Size comes first and surface weight second. This fixes where type rows land when no
        // explicit index is set.
        val items = arrayListOf<EditGearItem>(
            GearSize(gear.type, gear.field, gear.size),
            SurfaceWeight(gear.surfaceWeight, gear.surfaceWeightUnit)
        )

        // Tanks get separate minimum and maximum buoyancy rows read from the tank field, both in
        // the gear's buoyancy unit. Every other type gets a single buoyancy row.
        when (gear.type) {
            GearType.Tank -> {
                val tankField = gear.field as? TankField
                items.addAll(
                    listOf<EditGearItem>(
                        MinBuoyancy(tankField?.minBuoyancy, gear.buoyancyUnit),
                        MaxBuoyancy(tankField?.maxBuoyancy, gear.buoyancyUnit)
                    )
                )
            }
            else -> {
                items.add(Buoyancy(gear.buoyancy, gear.buoyancyUnit))
            }
        }

        /*
        * Regardless of the type, we don't want to show size when it's excluded.
        * */
        if (gear.type.excludesSize) {
            items.removeAll { it is GearSize }
        }

        // Type specific items go right after the size item unless the type sets its own position
        var sizeIndex = items.indexOfFirst { it is GearSize }
        // With size excluded the search finds nothing, and falling back to 0 makes the default
        // insert position 1, after surface weight. Size, when kept, is always at index 0, so the
        // default is 1 either way. Example: a tank keeping size has [GearSize, SurfaceWeight,
        // MinBuoyancy, MaxBuoyancy] and receives its block at 1, giving GearSize,
        // MaterialChipsCustom, OperationPressure, SurfaceWeight, MinBuoyancy, MaxBuoyancy.
        if (sizeIndex == -1) {
            sizeIndex = 0
        }
        // A branch sets this to pin its block to a fixed index. Left null, the block goes right
        // after the size row.
        var insertIndex: Int? = null

        // Each branch yields its rows in display order. A type without a branch contributes no
        // rows.
        val typeItems: List<EditGearItem> = when (gear.type) {
            GearType.Bcd -> {
                val bcd = gear.field as? BCDField

                listOf(
                    BcdDesignItem(bcd?.design),
                    toGearItem(gear))
            }

            GearType.Boots,
            GearType.Hood -> {
                listOf(
                    Thickness(gear.field)
                )
            }

            GearType.Buoy -> {
                val buoy = gear.field as? BuoyField
                listOf(
                    toGearItem(gear),
                    BuoyColorOption(buoy?.color, buoy),
                    ReflectiveFlag(buoy?.reflective),
                    BuoyFlagTypeOption(buoy?.flagType, buoy)
                )
            }

            GearType.CuttingTool -> {
                // The type row is always shown. The wrapper, material, tip and folding rows are
                // added only for a knife, so any other tool type, or a field that is not a
                // CuttingToolField, shows just the type row.
                val cuttingToolItems = arrayListOf<EditGearItem>(
                    AttributeTypeGearField(gear.type, gear.field)
                )
                val cuttingToolField = gear.field as? CuttingToolField

                if (cuttingToolField?.type == CuttingToolType.Knife) {
                    cuttingToolItems.addAll(
                        listOf<EditGearItem>(
                            GearFieldWrapper(gear.field),
                            MaterialChips(gear.field as? PickableValue),
                            Tip(gear.field as? CuttingToolField),
                            FoldingKnifeOption((gear.field as? CuttingToolField)?.foldingKnife)
                        )
                    )
                }
                cuttingToolItems
            }

            GearType.DiveComputer -> {
                // Index 0 places the air integration row above the size and surface weight rows.
                insertIndex = 0
                val diveComputer = gear.field as? DiveComputerField

                // Pairs the stored flag with the detection state taken from gearData rather than
                // from the gear.
                listOf(
                    AirIntegratedDiveComputer(
                        diveComputer?.airIntegrated,
                        gearData.isDetectingAirIntegration
                    )
                )
            }

            GearType.ExposureSuit -> {
                val suit = gear.field as? ExposureSuitField

                val suitItems = arrayListOf<EditGearItem>(
                    AttributeTypeChipsCustom(gear.type, gear.field as? CustomPickableValue),
                    ExposureSuitGearValue(gear.type, suit),
                    Thickness(gear.field)
                )

                // Thickness stays only for wet and other suits. When the field is not an
                // ExposureSuitField, suitType reads as null, which matches neither, so thickness
                // is removed.
                if (suit?.suitType != SuitType.Wet && suit?.suitType != SuitType.Other) {
                    suitItems.removeAll { it is Thickness }
                }
                suitItems
            }

            GearType.Fin -> {
                listOf(
                    AttributeTypeFin(gear.field)
                )
            }

            GearType.Glove -> {
                listOf(
                    toGearItem(gear),
                    Thickness(gear.field)
                )
            }

            GearType.Light -> {
                insertIndex = 0
                val light = gear.field as? LightField
                listOf(
                    toGearItem(gear),
                    LightFormatOption(light?.format, light),
                    Bulb(light?.bulb, light),
                    Rechargeable(light?.rechargeable),
                    LumenOutput(light?.lumenOutput),
                    BurnTime(light?.burnTimeMins)
                )
            }

            GearType.Mask,
            GearType.Snorkel -> {
                // Index 1 gives the same position as the default, since size, when present, is
                // always first.
                insertIndex = 1
                listOf(
                    toGearItem(gear)
                )
            }

            GearType.Slate -> {
                insertIndex = 1
                listOf(
                    AttributeTypeGearField(gear.type, gear.field)
                )
            }

            GearType.Regulator -> {
                // Index 0 puts the regulator block at the top, ahead of size and surface weight.
                insertIndex = 0
                val regulatorField = gear.field as? RegulatorField
                listOf(
                        toGearItem(gear),
                        AttributeTypeRegulatorConnectorValve(regulatorField?.connectorType, regulatorField)
                )
            }

            GearType.Scooter -> {
                // Speed and depth each carry their own unit from the scooter field. A different
                // field class leaves every value null.
                val sdgField = gear.field as? ScooterField
                listOf(
                        Speed(sdgField?.speed, sdgField?.speedUnit),
                        Depth(sdgField?.depth, sdgField?.depthUnit),
                        RunTime(sdgField?.runTimeMins),
                        BatteryType(gear.type, sdgField)
                )
            }

            GearType.Spool -> {
                val spool = gear.field as? SpoolField

                listOf(
                        toGearItem(gear),
                        SpoolLineLength(spool?.length, spool?.lengthUnit),
                        SpoolLineColorOption(spool)
                )
            }

            GearType.Spear -> {
                // Like the regulator, the spear block is pinned to the top of the list.
                insertIndex = 0
                val spearField = gear.field as? SpearField

                listOf(
                        toGearItem(gear),
                        GearLengthValue(spearField?.length, spearField?.lengthUnit),
                        SpearStyleOption(spearField)
                )
            }

            GearType.Tank -> {
                val tank = gear.field as? TankField

                // Tanks use the default position, so these rows sit between size and surface
                // weight, ahead of the buoyancy rows added earlier.
                listOf(
                    MaterialChipsCustom(tank),
                    OperationPressure(tank?.operationPressure, tank?.pressureUnit)
                )
            }

            GearType.Undergarment -> {
                listOf(
                    AttributeTypeChipsCustom(gear.type, gear.field as? CustomPickableValue)
                )
            }

            GearType.Weight -> {
                listOf(
                    AttributeTypeGearField(gear.type, gear.field)
                )
            }

            else -> emptyList()
        }

        // The whole block is inserted at once, which keeps its internal order and shifts the later
        // common rows down.
        items.addAll(insertIndex ?: sizeIndex + 1, typeItems)

        return items
    }


    /**
     * Returns an empty list when the type excludes service dates or when the gear's own check on
     * it returns true. Otherwise the base rows are filtered by the type flags and then extended
     * with type rows.
     */
    fun buildServiceItems(gear: Gear): List<EditGearItem> {
        // Read once up front for the tank rows. It is null for any other field class.
        val tankField: TankField? = gear.field as? TankField

        if (gear.type.excludeServiceDates.not() && gear.isGarminDiveComputer().not()) {
            // Base rows in display order: last service date, serviced by, interval, next service
            // date.
            val items = arrayListOf<EditGearItem>(
                    LastServiceDate(gear.lastServiceDate),
                    LastServicedBy(gear.lastServicedBy),
                    ServiceInterval(gear.serviceIntervalDays),
                    NextServiceDate(gear.nextServiceDate)
            )

            // Last and next service dates are removed together, so a type never shows one without
            // the other.
            if (gear.type.excludesLastServiceDate) {
                items.removeAll { item -> item is LastServiceDate }
                items.removeAll { item -> item is NextServiceDate }
            }

            if (gear.type.excludesLastServicedBy) {
                items.removeAll { item -> item is LastServicedBy }
            }

            if (gear.type.excludesServiceInterval) {
                items.removeAll { item -> item is ServiceInterval }
            }

            // Type rows are appended after the filtered base rows, never interleaved with them.
            if (gear.type == GearType.Regulator) {
                items.add(O2ServiceFlag(gear.field))
            }

            // Each sensor row casts the field again. A field of another class gives null values in
            // all four rows.
            if (gear.type == GearType.Rebreather) {
                items.addAll(
                    listOf<EditGearItem>(
                        O2SensorModel((gear.field as? RebreatherField)?.o2SensorModel),
                        O2SensorInstallationDate(
                            (gear.field as? RebreatherField)?.o2SensorInstallationDate
                        ),
                        O2SensorNextReplacementDate(
                                (gear.field as? RebreatherField)?.o2SensorReplacementDate
                        ),
                        O2SensorNotes(
                                (gear.field as? RebreatherField)?.notes
                        )
                    )
                )
            }

            // Tanks also get the oxygen service flag, followed by the visual and hydro inspection
            // dates, each listed last before next.
            if (gear.type == GearType.Tank) {
                items.addAll(
                    listOf<EditGearItem>(
                        O2ServiceFlag(gear.field),
                        LastVisualServiceDate(tankField?.lastVisualInspectionDate),
                        NextVisualServiceDate(tankField?.nextVisualInspectionDate),
                        LastHydroServiceDate(tankField?.lastHydroServiceDate),
                        NextHydroServiceDate(tankField?.nextHydroServiceDate)
                    )
                )
            }

            return items
        }

        return emptyList()
    }
}
