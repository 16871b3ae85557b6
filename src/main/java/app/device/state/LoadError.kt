/*
 * Error state Pager sets when a refresh-state load fails; never active.
 */
package app.device.state

data class LoadError(
    val error: Exception,
    var handled: Boolean = false,
) : DeviceState {
    override fun isActive(): Boolean = false
}
