/*
 * Holds an optional device id, timestamp and badge id; toString prints all three, nulls included.
 */
package app.input

data class GcmGatewayExtras(
    val deviceId: Long? = null,
    val timestampMillis: Long? = null,
    val badgeId: Int? = null
) {
    override fun toString(): String {
        return "GCMGatewayExtras(deviceId=$deviceId, timestampMillis=$timestampMillis, badgeId=$badgeId)"
    }
}
