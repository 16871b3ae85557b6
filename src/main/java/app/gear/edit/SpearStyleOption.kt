/*
 * Wraps an optional spear field that also serves as the picked value. Equality, hashing and text
 * use that one field.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearField

public class SpearStyleOption(
    public val spearField: SpearField?
) : EditGearItem(), PickableValueProvider {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpearStyleOption) return false
        if (spearField != other.spearField) return false
        return true
    }

    override fun hashCode(): Int = spearField?.hashCode() ?: 0

    /**
     * Prints as SpearStyle and labels the field pickableValue rather than spearField.
     */
    override fun toString(): String = "SpearStyle(pickableValue=$spearField)"

    /**
     * Returns the same object as spearField, typed as PickableValue.
     */
    override fun getPickableValue(): PickableValue? = spearField
}
