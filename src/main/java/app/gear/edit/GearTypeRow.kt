/*
 * Wraps a non-null gear type, and equality and hash come straight from that type.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType

public class GearTypeRow(
    public val type: GearType
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GearTypeRow) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int = type.hashCode()

    /**
     * The printed label is Type rather than GearTypeRow.
     */
    override fun toString(): String = "Type(type=$type)"
}
