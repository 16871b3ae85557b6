package smartproto

import com.garmin.proto.generated.GDIFileAccess
import com.garmin.proto.generated.GDIFileAccessExtension
import com.garmin.proto.generated.GDISmartProto

/**
 * The file access service that a device message carries; null when the message is not a Smart
 * message or carries no file access service.
 */
fun extractFileAccessService(message: Any?): GDIFileAccess.Service? {
    val smart = message as? GDISmartProto.Smart ?: return null
    return if (smart.hasExtension(GDIFileAccessExtension.fileAccessService)) {
        smart.getExtension(GDIFileAccessExtension.fileAccessService)
    } else {
        null
    }
}
