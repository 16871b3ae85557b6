/*
 * Carries a message outcome, which defaults to success with no error or payload.
 */
package device.message

import com.garmin.proto.generated.GDISmartProto

data class MessageResult(val successful: Boolean = true, val error: Int? = null, val smart: GDISmartProto.Smart? = null)
