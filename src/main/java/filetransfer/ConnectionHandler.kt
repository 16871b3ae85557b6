package filetransfer

/**
 * Receives what a device's FileTransferManager learns from the device: the connection is ready,
 * items were added, an item's flags changed, the transfer resources changed, or its sync button
 * was pressed.
 */
interface ConnectionHandler {
    fun onConnectionReady()

    fun onItemsAdded(items: List<FileInfo>)

    fun modifyFlags(event: FlagsUpdateEvent)

    fun notifyResourceUpdate(event: ResourceUpdateEvent)

    /** The sync button on the device was pressed. */
    suspend fun onSyncButton()
}
