/*
 * Wraps an optional spool field that is kept private and read through getPickableValue. Equality
 * and hashing follow that field alone.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolField

/**
 * The chip value is the only state. The printed label is SpoolLineColor.
 */
public class SpoolLineColorOption(
    private val pickableValue: SpoolField?
) : EditGearItem(), PickableValueProvider {
    /**
     * The SpoolField return type lets callers that hold this class skip a cast.
     */
    override fun getPickableValue(): SpoolField? = pickableValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpoolLineColorOption) return false
        if (pickableValue != other.pickableValue) return false
        return true
    }

    /**
     * A null field hashes to 0, and otherwise the field's own hash is used.
     */
    override fun hashCode(): Int = pickableValue?.hashCode() ?: 0

    override fun toString(): String = "SpoolLineColor(pickableValue=$pickableValue)"
}
