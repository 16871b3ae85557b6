/*
 * Holds a three-state reflective flag: true, false, or null for unset. Equality keeps all three
 * distinct.
 */
package app.gear.edit

public class ReflectiveFlag(
    public val reflective: Boolean?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReflectiveFlag) return false
        if (reflective != other.reflective) return false
        return true
    }

    override fun hashCode(): Int = reflective?.hashCode() ?: 0

    /**
     * The printed label is Reflective.
     */
    override fun toString(): String = "Reflective(reflective=$reflective)"
}
