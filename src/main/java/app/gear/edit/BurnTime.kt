/*
 * Holds an optional burn time in minutes as a Long. Equality and hash follow that value, and null
 * hashes to 0.
 */
package app.gear.edit

public class BurnTime(
    public val burnTimeMins: Long?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BurnTime) return false
        if (burnTimeMins != other.burnTimeMins) return false
        return true
    }

    override fun hashCode(): Int = burnTimeMins?.hashCode() ?: 0

    override fun toString(): String = "BurnTime(burnTimeMins=$burnTimeMins)"
}
