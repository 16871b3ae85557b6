/*
 * Holds an optional service interval counted in days as an Int. Equals and hashCode depend on that
 * number alone.
 */
package app.gear.edit

public class ServiceInterval(
    public val serviceIntervalDays: Int?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceInterval) return false
        if (serviceIntervalDays != other.serviceIntervalDays) return false
        return true
    }

    /**
     * A null interval hashes to 0, and otherwise the Int's own hash is used.
     */
    override fun hashCode(): Int = serviceIntervalDays?.hashCode() ?: 0

    override fun toString(): String = "ServiceInterval(serviceIntervalDays=$serviceIntervalDays)"
}
