/*
 * Reports, for one file, which flag ids were updated and which were removed.
 */
package filetransfer

import java.util.UUID

data class FlagsUpdateEvent(
    val fileId: UUID,
    val updatedFlags: Set<UUID>,
    val removedFlags: Set<UUID>,
)
