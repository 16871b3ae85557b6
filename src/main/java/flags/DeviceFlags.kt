package flags

import kotlinx.coroutines.flow.MutableStateFlow

/** App-wide device flags that screens observe. */
object DeviceFlags {
    /** Set while a one-time device message waits to be shown; cleared once it is shown. */
    val showDeviceMessage = MutableStateFlow(false)
}
