/*
 * Builds the scan criteria for blood pressure cuffs and turns matching scan results into
 * discovered devices. bloodPressureCuffCriteria filters on the blood pressure service UUID.
 * parseBloodPressureCuffDevice only accepts results scanned under criteria in which every filter
 * uses that UUID. It then keeps only devices whose name starts with the A&D prefix and tags them
 * with a fixed product number.
 */
package com.garmin.device.pairing.impl.gdi.discovery

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.os.ParcelUuid

import com.garmin.device.discovery.DiscoveredDevice

import l.o.y

import shared.core.connectivity.ble.gatt.uuid.BleServiceUuids
import shared.core.device.discovery.scan.DiscoveryCriteria

internal object BloodPressureCuffUtil {
    private val BP_CUFF_SERVICE_UUID = ParcelUuid(BleServiceUuids.BLOOD_PRESSURE_SERVICE_UUID)

    private const val AD_BP_CUFF_PREFIX = "A&D"

    const val AD_BP_CUFF_PRODUCT_NUMBER = "3221"

    fun bloodPressureCuffCriteria(): DiscoveryCriteria =
        DiscoveryCriteria.create(
            DiscoveryCriteria.DEFAULT_MODE,
            y.a_4,
            null,
            listOf(ScanFilter.Builder().setServiceUuid(BP_CUFF_SERVICE_UUID).build()),
            0,
            10
        )

    fun parseBloodPressureCuffDevice(result: ScanResult?, criteria: DiscoveryCriteria): DiscoveredDevice? {
        // An empty filter list is rejected explicitly, because all() on an empty list would return
        // true.
        if (criteria.scanFilters.isEmpty() || !criteria.scanFilters.all { it.serviceUuid == BP_CUFF_SERVICE_UUID }) {
            return null
        }

        val bluetoothDevice = result?.device
        val name = bluetoothDevice?.name ?: return null
        if (!name.startsWith(AD_BP_CUFF_PREFIX)) {
            return null
        }

        return DiscoveredDevice(
            name = bluetoothDevice.name,
            macAddress = bluetoothDevice.address,
            productNumber = AD_BP_CUFF_PRODUCT_NUMBER,
            discoveredDevice = bluetoothDevice,
            rssi = result?.rssi
        )
    }
}
