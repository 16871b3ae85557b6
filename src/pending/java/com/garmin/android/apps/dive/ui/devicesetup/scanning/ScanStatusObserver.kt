/*
 * Reacts to scan updates on the discovered-device screen. One observer rewrites the title and
 * description from the incoming string and the fragment's device source, and the other rebinds the
 * status view whenever the screen state changes. Each branch reads fragment.deviceInfoSource
 * afresh. DeviceType and DeviceTypes sources throw IllegalStateException, so these observers work
 * only while the source is a BleScan or a TargetDevice.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.lifecycle.Observer
import com.garmin.android.apps.dive.devices.SupportedDevices
import devices.deviceIdentifier
import devices.lookupDeviceLabel
import registry.DeviceRegistry

class DiscoveredDeviceScanStatusObserver(private val fragment: DiscoveredDeviceFragment) : Observer<String> {
    override fun onChanged(value: String) {
        // For a BLE scan the incoming value is the format argument. For a target device it is used
        // only when the device or its display name is null.
        fragment.updateTitle(
            when (val source = fragment.deviceInfoSource) {
                is DeviceInfoSource.BleScan -> fragment.requireContext().getString(2131954705, value)
                is DeviceInfoSource.DeviceType, is DeviceInfoSource.DeviceTypes ->
                    throw IllegalStateException("Not handled")
                is DeviceInfoSource.TargetDevice -> fragment.requireContext()
                    .getString(2131954390, source.device?.displayName ?: value)
            }
        )

        val context = fragment.requireContext()
        // The product number comes from the first scanned device, or from the target's four-digit
        // number. An empty scan list gives null, which leads to the default description.
        val productNumber = when (val source = fragment.deviceInfoSource) {
            is DeviceInfoSource.BleScan -> source.devices.firstOrNull()?.bleScannedDevice?.productNumber
            is DeviceInfoSource.DeviceType, is DeviceInfoSource.DeviceTypes ->
                throw IllegalStateException("Not handled")
            is DeviceInfoSource.TargetDevice -> source.fourDigitProductNumber
        }
        // Only a number that parses to the Spinner's product number gets the detailed text. For
        // example, "12ab" parses to null and takes the default path.
        if (productNumber != null && productNumber.toIntOrNull() == SupportedDevices.Spinner.productNumber()) {
            val deviceName = fragment.getString(2131954535, fragment.viewModel.deviceName.value)
            // A non-null product number from a BLE scan means the first device exists, so this
            // yields the device name, with the registry label added when one is found.
            val description = when (val source = fragment.deviceInfoSource) {
                is DeviceInfoSource.BleScan ->
                    source.devices.firstOrNull()?.bleScannedDevice?.let { scannedDevice ->
                        val identifier = deviceIdentifier(
                            scannedDevice.unitId,
                            scannedDevice.friendlyName,
                            scannedDevice.productNumber
                        )
                        val label = lookupDeviceLabel(
                            context,
                            identifier,
                            DeviceRegistry.entryFor(scannedDevice.unitId)
                        )
                        if (label != null) {
                            context.getString(2131954511, deviceName, label)
                        } else {
                            deviceName
                        }
                    }
                is DeviceInfoSource.DeviceType, is DeviceInfoSource.DeviceTypes ->
                    throw IllegalStateException("Not handled")
                is DeviceInfoSource.TargetDevice -> deviceName
            }
            fragment.setDescription(
                fragment.scanningView().binding.descriptionText,
                context.getString(2131954706, description)
            )
            // Returning here keeps the default description below from overwriting the Spinner
            // text.
            return
        }
        fragment.setDescription(fragment.scanningView().binding.descriptionText, context.getString(2131954334))
    }
}

class DiscoveredDeviceStateObserver(private val fragment: DiscoveredDeviceFragment) :
    Observer<DiscoveredDeviceState> {
    override fun onChanged(value: DiscoveredDeviceState) {
        val view = fragment.scanningView()
        // The view lifecycle owner scopes the binding to the view, and reading it throws if the
        // fragment has no view.
        val owner = fragment.viewLifecycleOwner
        view.deviceSection.statusView.bind(value, owner)
    }
}
