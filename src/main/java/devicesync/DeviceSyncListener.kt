package devicesync

/**
 * A screen registered with DeviceSyncManager.listeners: it hears when the device list turns out
 * empty, reloads its data on request and says whether it can load more.
 */
interface DeviceSyncListener {
    fun onDeviceListEmpty()

    fun refreshData()

    fun canLoadMore(): Boolean
}
