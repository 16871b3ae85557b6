package app.devices4

/** Told by PairedDeviceManager when a reconcile asked to notify the UI has updated the device list. */
interface DeviceListener {
    fun onDevicesUpdated()
}
