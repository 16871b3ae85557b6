/*
 * Pairs an optional regulator connector type with an optional regulator field that serves as the
 * picked value. Either may be null, and equality, hashing and text cover both.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorConnectorType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorField

public class AttributeTypeRegulatorConnectorValve(
    public val connectorType: RegulatorConnectorType?,
    private val pickableValue: RegulatorField?
) : EditGearItem(), PickableValueProvider {
    /**
     * Returns the private field. The declared RegulatorField return type lets callers that hold
     * this class use it without a cast.
     */
    override fun getPickableValue(): RegulatorField? = pickableValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeTypeRegulatorConnectorValve) return false
        if (connectorType != other.connectorType) return false
        if (pickableValue != other.pickableValue) return false
        return true
    }

    override fun hashCode(): Int {
        // Both fields are nullable, so an item with neither set hashes to 0. With only
        // pickableValue set, the result is that value's hash unchanged, because 31 * 0 is 0.
        var result = connectorType?.hashCode() ?: 0
        result = 31 * result + (pickableValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "AttributeTypeRegulatorConnectorValve(" +
        "connectorType=$connectorType, pickableValue=$pickableValue)"
}
