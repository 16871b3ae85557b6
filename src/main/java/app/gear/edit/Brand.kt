/*
 * Holds an optional brand string. Equality and hash follow the string, and null hashes to 0.
 */
package app.gear.edit

public class Brand(
    public val brand: String?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Brand) return false
        // This is case-sensitive String equality.
        if (brand != other.brand) return false
        return true
    }

    override fun hashCode(): Int = brand?.hashCode() ?: 0

    override fun toString(): String = "Brand(brand=$brand)"
}
