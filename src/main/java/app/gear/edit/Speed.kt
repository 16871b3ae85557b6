/*
 * Holds an optional speed with its optional scooter speed unit. Equality needs both to match, so
 * one speed in two units makes two distinct items.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterSpeedUnit

public class Speed(
    public val speed: Float?,
    public val speedUnit: ScooterSpeedUnit?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Speed) return false
        if (speed != other.speed) return false
        if (speedUnit != other.speedUnit) return false
        return true
    }

    override fun hashCode(): Int {
        // If speed is null and the unit is set, the result is the unit's hash.
        var result = speed?.hashCode() ?: 0
        result = 31 * result + (speedUnit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Speed(speed=$speed, speedUnit=$speedUnit)"
}
