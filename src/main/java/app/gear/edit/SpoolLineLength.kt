/*
 * Holds an optional whole-number line length with its optional depth unit. Both must match for
 * equality, and both feed the hash.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DepthUnit

public class SpoolLineLength(
    public val length: Int?,
    public val lengthUnit: DepthUnit?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpoolLineLength) return false
        if (length != other.length) return false
        if (lengthUnit != other.lengthUnit) return false
        return true
    }

    override fun hashCode(): Int {
        // If length and unit are both null, the hash is 0. If only the unit is set, it is the
        // unit's hash.
        var result = length?.hashCode() ?: 0
        result = 31 * result + (lengthUnit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SpoolLineLength(length=$length, lengthUnit=$lengthUnit)"
}
