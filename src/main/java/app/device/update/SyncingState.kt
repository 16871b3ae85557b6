/*
 * Holds an optional sync progress value as an UpdateState, with equality, hashing and text based
 * on that value alone.
 */
package app.device.update

class SyncingState(val progressValue: Double?) : UpdateState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncingState) return false
        // Boxed comparison, so NaN equals NaN
        if (progressValue as Any? != other.progressValue) return false
        return true
    }

    /**
     * A null progress hashes to 0, which matches equals treating two null values as equal.
     */
    override fun hashCode(): Int = progressValue?.hashCode() ?: 0

    override fun toString(): String = "Syncing(progressValue=$progressValue)"
}
