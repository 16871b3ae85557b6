package app.transfer

import java.util.UUID

/**
 * What identifies a file of a transfer to the device: its group id, data type, size and
 * direction.
 */
data class FileDescriptor(
    val groupId: UUID,
    val type: String,
    val size: Long,
    val direction: TransferDirection,
)
