/*
 * Pairs an optional light bulb value with an optional light field, which getPickableValue returns.
 * Both are nullable, and both drive equality, hashing and text.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightBulb
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightField

public class Bulb(
    public val bulb: LightBulb?,
    private val pickableValue: LightField?
) : EditGearItem(), PickableValueProvider {
    /**
     * The LightField return type lets callers that hold this class skip a cast.
     */
    override fun getPickableValue(): LightField? = pickableValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bulb) return false
        if (bulb != other.bulb) return false
        if (pickableValue != other.pickableValue) return false
        return true
    }

    override fun hashCode(): Int {
        // If bulb is null and the field is set, the result is the field's hash. If both are null,
        // it is 0.
        var result = bulb?.hashCode() ?: 0
        result = 31 * result + (pickableValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Bulb(bulb=$bulb, pickableValue=$pickableValue)"
}
