/*
 * Holds an optional software update progress value as an UpdateState, comparing, hashing and
 * printing only that value.
 */
package app.device.update

class UpdatingSoftwareState(val progressValue: Double?) : UpdateState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatingSoftwareState) return false
        // Boxed comparison, so NaN equals NaN
        if (progressValue as Any? != other.progressValue) return false
        return true
    }

    /**
     * A null progress hashes to 0, so two instances with null progress are equal and hash alike.
     */
    override fun hashCode(): Int = progressValue?.hashCode() ?: 0

    override fun toString(): String = "UpdatingSoftware(progressValue=$progressValue)"
}
