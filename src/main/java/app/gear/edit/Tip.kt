/*
 * Wraps an optional cutting tool field that is kept private and read through getPickableValue.
 * Equality, hashing and text use that field alone.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolField

public class Tip(
    private val pickableValue: CuttingToolField?
) : EditGearItem(), PickableValueProvider {
    /**
     * The CuttingToolField return type lets callers that hold this class skip a cast.
     */
    override fun getPickableValue(): CuttingToolField? = pickableValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tip) return false
        if (pickableValue != other.pickableValue) return false
        return true
    }

    override fun hashCode(): Int = pickableValue?.hashCode() ?: 0

    override fun toString(): String = "Tip(pickableValue=$pickableValue)"
}
