/*
 * Holds an optional surface weight with its optional weight unit, the same pairing Buoyancy uses.
 * Equality requires both to match.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment

public class SurfaceWeight(
    public val surfaceWeight: Double?,
    public val surfaceWeightUnit: DiveEquipment.WeightUnit?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurfaceWeight) return false
        if (surfaceWeight != other.surfaceWeight) return false
        if (surfaceWeightUnit != other.surfaceWeightUnit) return false
        return true
    }

    override fun hashCode(): Int {
        // If both fields are null, the hash is 0. If only the weight is set, it is 31 times the
        // weight's hash.
        var result = surfaceWeight?.hashCode() ?: 0
        result = 31 * result + (surfaceWeightUnit?.hashCode() ?: 0)
        return result
    }

    /**
     * The concatenation only splits the source line, and the result prints as one line.
     */
    override fun toString(): String = "SurfaceWeight(" +
        "surfaceWeight=$surfaceWeight, " +
        "surfaceWeightUnit=$surfaceWeightUnit)"
}
