package app.devices4

/** Told by DeviceManager2 when a reconcile asked to notify the UI has updated the device list. */
interface DeviceListener {
    fun onDevicesUpdated()
}
