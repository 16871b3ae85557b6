package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolField

/**
 * The chip value is the only state. The printed label is SpoolLineColor, without the 2.
 */
public class SpoolLineColor2(
    private val pickableValue: SpoolField?
) : EditGearItem(), PickableValueProvider {
    override fun getPickableValue(): SpoolField? = pickableValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpoolLineColor2) return false
        if (pickableValue != other.pickableValue) return false
        return true
    }

    override fun hashCode(): Int = pickableValue?.hashCode() ?: 0

    override fun toString(): String = "SpoolLineColor(pickableValue=$pickableValue)"
}
