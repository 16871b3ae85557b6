/*
 * Pairs an optional buoy color with an optional buoy field, which is exposed through
 * getPickableValue. Equals and hashCode use both.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyColor
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyField

public class BuoyColorOption(
    public val color: BuoyColor?,
    private val pickableValue: BuoyField?
) : EditGearItem(), PickableValueProvider {
    override fun getPickableValue(): BuoyField? = pickableValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuoyColorOption) return false
        if (color != other.color) return false
        // The same color with different fields gives unequal items.
        if (pickableValue != other.pickableValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = color?.hashCode() ?: 0
        result = 31 * result + (pickableValue?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed label is Color, not BuoyColorOption.
     */
    override fun toString(): String = "Color(color=$color, pickableValue=$pickableValue)"
}
