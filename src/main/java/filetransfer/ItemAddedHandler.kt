/*
 * Parses each item reference in an item-added notification and passes the parsed list to the
 * connection handler.
 */
package filetransfer

import com.garmin.proto.generated.GDIFileAccess

class ItemAddedHandler(
    private val client: FileTransferManager,
    private val notification: GDIFileAccess.ItemAddedNotification
) {
    suspend operator fun invoke() {
        // mapNotNull drops any reference the mapper returns null for.
        val itemInfoList = notification.itemsList.mapNotNull {
            FileAccessProtoMapper.parseItemReference(reference = it, gdxmlLookup = mutableMapOf(), flagIds = null)
        }

        client.connectionHandler.onItemsAdded(itemInfoList)
    }
}
