package filetransfer

import com.garmin.proto.generated.GDIFileAccess

class ItemUpdatedHandler(
    private val client: FileTransferManager,
    private val notification: GDIFileAccess.ItemUpdatedNotification
) {
    suspend operator fun invoke() {
        // Without a uid the flag change cannot be tied to an item, so the notification is ignored.
        if (!notification.hasUid()) {
            client.logger.warn("Received incomplete flags update notification")
            return
        }

        val flagsSet = notification.changedFlagsSetList?.mapNotNull { FileAccessProtoMapper.toUuid(it) }?.toSet() ?: emptySet()
        val flagsClear = notification.changedFlagsClearList?.mapNotNull { FileAccessProtoMapper.toUuid(it) }?.toSet() ?: emptySet()
        val itemUuid = FileAccessProtoMapper.toUuid(notification.uid)
        // An unparseable uid also drops the update, while unparseable flag ids are only skipped
        // one by one.
        itemUuid?.let {
            client.connectionHandler.modifyFlags(
                FlagsUpdateEvent(
                    itemUuid = itemUuid,
                    flagsSet = flagsSet,
                    flagsClear = flagsClear
                )
            )
        }
    }
}
