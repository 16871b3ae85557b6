/*
 * Turns an item-updated notification into a flags update event for one item, carrying the flag ids
 * that were set and those that were cleared.
 */
package filetransfer

import filetransfer.FileAccessProtoMapper.toUuid
import com.garmin.proto.generated.GDIFileAccess

class ItemUpdatedHandler(
    private val client: FileTransferManager,
    private val notification: GDIFileAccess.ItemUpdatedNotification
) {
    suspend operator fun invoke() {
        // Without a uid there is no item to apply the change to, so only a warning is logged.
        if (!notification.hasUid()) {
            client.logger.warn("Received incomplete flags update notification")
            return
        }

        // Ids that fail conversion are dropped, and toSet removes duplicates.
        val flagsSet = notification.changedFlagsSetList?.mapNotNull { it.toUuid() }?.toSet() ?: emptySet()
        val flagsClear = notification.changedFlagsClearList?.mapNotNull { it.toUuid() }?.toSet() ?: emptySet()
        val itemUuid = notification.uid.toUuid()
        // If the uid itself does not convert, the update is skipped without logging.
        itemUuid?.let {
            client.connectionHandler.modifyFlags(
                FlagsUpdateEvent(
                    fileId = itemUuid,
                    updatedFlags = flagsSet,
                    removedFlags = flagsClear
                )
            )
        }
    }
}
