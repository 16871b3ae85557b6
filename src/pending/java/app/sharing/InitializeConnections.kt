/*
 * Loads the locally supported devices and groups them by unit ID. For each unit, it either
 * connects every device or forgets the paired ones, depending on whether all of them initialize.
 * It returns quietly unless the product filter is non-empty or null and a local devices source
 * exists.
 */
package app.sharing

class InitializeConnections(
    private val delegate: SharedDeviceManager
) {

    suspend operator fun invoke() {
        val dataSource = delegate.dataSource
        if (dataSource.productNumberFilter?.isEmpty() == true) {
            SharedDeviceManager.logger.warn("initializeConnections not applicable if app provided empty deviceProductNumbers list")
            return
        }
        if (dataSource.dataSource == null) {
            SharedDeviceManager.logger.warn("initializeConnections not applicable if app doesn't extend LocalDevicesDelegate")
            return
        }

        // Failing to read the bonded addresses is not fatal; initializeDevice then receives null
        // instead of the list.
        val connectedDevices = try {
            delegate.registry.getBondedDeviceAddresses()
        } catch (e: Exception) {
            null
        }

        // load and try to initialize existing devices
        val devices = dataSource.loadSupportedDevices().groupBy {
            it.unitID
        }

        devices.forEach { (unitId, devices) ->
            try {
                // if any device of this unit fails to initialize, forget its paired entries instead of connecting
                if (!devices.all { delegate.initializeDevice(it, connectedDevices) }) {
                    devices.filter { it.isPaired }.forEach { pairedDevice ->
                        SharedDeviceManager.logger.trace(
                            "initializeConnections forget: " +
                                    pairedDevice.productDisplayName + ' ' +
                                    pairedDevice.unitID + ' ' +
                                    pairedDevice.macAddress + ' ' +
                                    "auth: " + pairedDevice.hasGarminAuth()
                        )
                        dataSource.dataSource!!.forgetDevice(pairedDevice)
                    }
                    return@forEach
                }
                // On success, every device in the group is connected, whether paired or not.
                devices.forEach { pairedDevice ->
                    SharedDeviceManager.logger.trace(
                        "initializeConnections start: " +
                                pairedDevice.productDisplayName + ' ' +
                                pairedDevice.unitID + ' ' +
                                pairedDevice.macAddress + ' ' +
                                "auth: " + pairedDevice.hasGarminAuth()
                    )
                    dataSource.dataSource!!.connectDevice(pairedDevice)
                }
            } catch (e: Exception) {
                // Errors are caught per unit, so one failing unit does not stop the others.
                SharedDeviceManager.logger.error("failed to initialize connection for $unitId", e)
            }
        }
    }
}
