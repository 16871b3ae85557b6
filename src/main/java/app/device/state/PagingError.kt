/*
 * Error state Pager sets when a non-refresh load fails; never active.
 */
package app.device.state

data class PagingError(
    val error: Exception,
    var handled: Boolean = false,
) : DeviceState {
    override fun isActive(): Boolean = false
}
