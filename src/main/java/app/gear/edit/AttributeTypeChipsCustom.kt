/*
 * Pairs a gear type with an optional custom picked value, which is public as the property that
 * overrides CustomPickableAttribute's. Equals, hashCode and toString all read the same two fields.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CustomPickableValue

public class AttributeTypeChipsCustom(
    public val gearType: GearType,
    public override val pickableValue: CustomPickableValue?
) : EditGearItem(), CustomPickableAttribute {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeTypeChipsCustom) return false
        if (gearType != other.gearType) return false
        if (pickableValue != other.pickableValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = gearType.hashCode()
        // Uses the same fields in the same order as equals, so equal items hash equal. A null
        // value contributes 0.
        result = 31 * result + (pickableValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "AttributeTypeChipsCustom(gearType=$gearType, " +
        "pickableValue=$pickableValue)"
}
