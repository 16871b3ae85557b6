/*
 * Holds a gear type, an untyped nullable gear field and an optional size string. All three take
 * part in equality and hashing, in the same order.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType

public class GearSize(
    public val type: GearType,
    public val gearField: Any?,
    public val size: String?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GearSize) return false
        if (type != other.type) return false
        // The gear field compares through its own equals, whatever its runtime type.
        if (gearField != other.gearField) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash folds three fields: (31 * type hash + field hash) * 31 + size hash. Each null
        // field contributes 0.
        var result = type.hashCode()
        result = 31 * result + (gearField?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed label is Size, not GearSize.
     */
    override fun toString(): String = "Size(type=$type, gearField=$gearField, size=$size)"
}
