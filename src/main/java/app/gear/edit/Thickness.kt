/*
 * Wraps one untyped, nullable gear field. Equality and hash defer to that field, and null hashes
 * to 0.
 */
package app.gear.edit

public class Thickness(
    public val gearField: Any?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Thickness) return false
        if (gearField != other.gearField) return false
        return true
    }

    override fun hashCode(): Int = gearField?.hashCode() ?: 0

    override fun toString(): String = "Thickness(gearField=$gearField)"
}
