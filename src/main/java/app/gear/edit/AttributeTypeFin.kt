/*
 * Wraps one untyped, nullable gear field as an edit item whose equality and hash come from that
 * field's own equals and hashCode.
 */
package app.gear.edit

public class AttributeTypeFin(
    public val gearField: Any?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeTypeFin) return false
        if (gearField != other.gearField) return false
        return true
    }

    /**
     * A null field hashes to 0.
     */
    override fun hashCode(): Int = gearField?.hashCode() ?: 0

    override fun toString(): String = "AttributeTypeFin(gearField=$gearField)"
}
