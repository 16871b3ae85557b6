/*
 * Holds an optional serial number string. Two items are equal only when the strings match exactly
 * or both are null.
 */
package app.gear.edit

public class SerialNumber(
    public val serialNumber: String?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialNumber) return false
        if (serialNumber != other.serialNumber) return false
        return true
    }

    override fun hashCode(): Int = serialNumber?.hashCode() ?: 0

    override fun toString(): String = "SerialNumber(serialNumber=$serialNumber)"
}
