/*
 * Holds an optional run time in minutes as a Long. Equality and hash follow that value, and null
 * hashes to 0.
 */
package app.gear.edit

public class RunTime(
    public val runTimeMins: Long?
) : EditGearItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RunTime) return false
        if (runTimeMins != other.runTimeMins) return false
        return true
    }

    override fun hashCode(): Int = runTimeMins?.hashCode() ?: 0

    override fun toString(): String = "RunTime(runTimeMins=$runTimeMins)"
}
