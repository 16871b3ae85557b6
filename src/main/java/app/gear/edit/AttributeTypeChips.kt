/*
 * Holds an edit item that pairs a gear type with an optional picked value. The value is private
 * and is read only through getPickableValue. Equality, hashing and text all use both fields.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue

public class AttributeTypeChips(
    public val gearType: GearType,
    private val pickableValue: PickableValue?
) : EditGearItem(), PickableValueProvider {
    override fun getPickableValue(): PickableValue? = pickableValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final unless marked open, so this check accepts only this exact
        // class.
        if (other !is AttributeTypeChips) return false
        if (gearType != other.gearType) return false
        // Two null pickable values count as equal here.
        if (pickableValue != other.pickableValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = gearType.hashCode()
        // When pickableValue is null, the result is 31 times the gear type's hash.
        result = 31 * result + (pickableValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "AttributeTypeChips(gearType=$gearType, " +
            "pickableValue=$pickableValue)"
}
