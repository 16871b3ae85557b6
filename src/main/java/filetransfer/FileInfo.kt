package filetransfer

import com.garmin.proto.generated.GDIFileAccess
import java.util.UUID

/**
 * File metadata.
 */
data class FileInfo(
    val id: UUID,
    val dataType: String,
    val size: Long,
    val flags: Set<UUID>,
    val creationId: Int?,
    val urgency: GDIFileAccess.ItemReference.Urgency?,
)
