/*
 * Pairs a gear type with an untyped, nullable gear field. Equality compares both and leaves the
 * field comparison to the field's own equals.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType

public class AttributeTypeGearField(
    public val gearType: GearType,
    public val gearField: Any?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeTypeGearField) return false
        if (gearType != other.gearType) return false
        if (gearField != other.gearField) return false
        return true
    }

    override fun hashCode(): Int {
        var result = gearType.hashCode()
        result = 31 * result + (gearField?.hashCode() ?: 0)
        // A null gearField contributes 0, which leaves 31 times the gear type's hash.
        return result
    }

    /**
     * The printed label is AttributeType, not the class name.
     */
    override fun toString(): String =
        "AttributeType(gearType=$gearType, gearField=$gearField)"
}
