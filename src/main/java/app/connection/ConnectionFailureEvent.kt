/*
 * Records a failed connection by MAC address and reason, and derives from the reason whether it is
 * retryable.
 */
package app.connection

data class ConnectionFailureEvent(val macAddress: String, val failureCode: ConnectionFailureReason) {
    val isRetryable: Boolean
        get() {
            // Only the reasons at ordinals 11 and 12 count as retryable, so reordering or
            // inserting ConnectionFailureReason entries changes this result.
            val code = failureCode
            return (code.ordinal == 11) || (code.ordinal == 12)
        }

    override fun toString(): String {
        return "ConnectionFailureEvent[macAddress:$macAddress, failureCode:$failureCode]"
    }
}
