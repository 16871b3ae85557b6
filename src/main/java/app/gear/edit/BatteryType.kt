/*
 * Pairs a gear type with an optional scooter field, exposed as the public pickable value that
 * satisfies CustomPickableAttribute. Equals, hashCode and toString cover both fields.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterField

public class BatteryType(
    public val gearType: GearType,
    public override val pickableValue: ScooterField?
) : EditGearItem(), CustomPickableAttribute {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This matches the exact class only, since the class is final.
        if (other !is BatteryType) return false
        if (gearType != other.gearType) return false
        // Two items with the same gear type and null values on both sides are equal.
        if (pickableValue != other.pickableValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = gearType.hashCode()
        result = 31 * result + (pickableValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "BatteryType(gearType=$gearType, pickableValue=$pickableValue)"
}
