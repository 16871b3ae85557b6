package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import app.adapters.AppHelpers
import app.ble.discovery.DiscoveredDeviceInfo
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 21, its server steps: a device that the scan sees is looked up on the account's servers, and the setup shows it
 * with the name that the account gave it and its product's name; a dive computer pairs with this app, a watch whose
 * released product syncs golf goes to the golf app, and a product not sold in the diver's country is left out.
 */
@RunWith(AppTestRunner::class)
class DeviceScanServerInfoTest {

    /** A device as BLE discovery reports it (there is no Bluetooth device here). */
    private fun seen(mac: String, unitId: Long, productNumber: String) = object : DiscoveredDeviceInfo {
        override val friendlyName = "Advertised $productNumber"
        override val macAddress = mac
        override val productNumber = productNumber
        override val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        override val unitId = unitId
        override val modelType: String? = null
        override val rssi: Int? = null
    }

    @Test
    fun seenDevicesAreShownAsTheServersKnowThem() {
        fun product(number: Int, name: String, golf: Boolean, countries: String = "NL") = """{"partNumber": "006-B$number-00", "fitProductNumber": $number,
            "applicationKey": "app$number", "productDisplayName": "$name", "productSku": "sku$number", "imageUrl": "", "golfAppSyncCapable": $golf,
            "deviceCategories": [], "includeCountries": "$countries"}"""
        fun device(id: Long, number: Int, name: String) = """{"deviceId": $id, "partNumber": "006-B$number-00", "applicationKey": "app$number",
            "displayName": "$name", "deviceCategories": []}"""
        val server = StandIn.start("""{"deviceCatalog": [${product(2859, "Dive computer Mk1", false)}, ${product(4100, "Golf watch", true)},
              ${product(4101, "Far watch", false, "US")}],
            "devices": [${device(3400000051, 2859, "Reef computer")}, ${device(3400000052, 4100, "Course watch")}, ${device(3400000053, 4101, "Far watch")}]}""")
        try {
            TestAccounts.signIn()
            AppHelpers.initPairing() // as the app does after sign-in
            runBlocking { SsoUtil.updateUserCountry() } // as the start does: the diver's country, from the servers
            val scan = DeviceScanViewModel(arrayListOf(), null, 10)
            runBlocking {
                DeviceGeneralInfoCoroutine(seen("AA:BB:CC:DD:EE:51", 3400000051, "2859"), scan).run()
                DeviceGeneralInfoCoroutine(seen("AA:BB:CC:DD:EE:52", 3400000052, "4100"), scan).run()
                DeviceGeneralInfoCoroutine(seen("AA:BB:CC:DD:EE:53", 3400000053, "4101"), scan).run()
            }
            val shown = TestAccounts.await("the seen devices") { scan.displayedDevices.get().takeIf { it.size == 2 } }
            assertEquals(setOf(Triple("Reef computer", "Dive computer Mk1", DevicePairingApp.Dive), Triple("Course watch", "Golf watch", DevicePairingApp.Golf)),
                shown.map { Triple(it.deviceDTO.displayName, it.deviceDTO.productDisplayName, it.app) }.toSet())
            assertEquals(listOf("AA:BB:CC:DD:EE:51", "AA:BB:CC:DD:EE:52", "AA:BB:CC:DD:EE:53"), scan.excludedAddresses.sorted())
        } finally {
            StandIn.stop(server)
        }
    }
}
