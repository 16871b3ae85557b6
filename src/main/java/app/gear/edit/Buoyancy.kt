/*
 * Holds an optional buoyancy amount with its optional weight unit. Number and unit are compared
 * together, so the same amount in different units makes a different item.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment

public class Buoyancy(
    public val buoyancy: Double?,
    public val buoyancyUnit: DiveEquipment.WeightUnit?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Buoyancy) return false
        if (buoyancy != other.buoyancy) return false
        if (buoyancyUnit != other.buoyancyUnit) return false
        return true
    }

    override fun hashCode(): Int {
        // A null amount and a null unit give a hash of 0.
        var result = buoyancy?.hashCode() ?: 0
        result = 31 * result + (buoyancyUnit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Buoyancy(buoyancy=$buoyancy, buoyancyUnit=$buoyancyUnit)"
}
