/*
 * Data holder for a device settings reply: exit and invalidate flags, an untyped updated-settings
 * map and an optional information message.
 */
package app.message

import app.information.InformationMessageOptions
import java.util.HashMap

data class DeviceSettingsResponse(
    var shouldExitInstantiation: Boolean = false,
    var isInvalidate: Boolean = false,
    val updatedSettingsResponse: HashMap<*, *>? = null,
    var informationMessage: InformationMessageOptions? = null,
)
