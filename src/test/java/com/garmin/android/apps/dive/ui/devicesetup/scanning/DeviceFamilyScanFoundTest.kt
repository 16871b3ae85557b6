package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.pairing3.DeviceSetupIntents
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingFragment
import com.garmin.device.pairing.devices.BleScannedDevice
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 21: when the family scan finds the device, it shows Found for 3 s before the wizard moves on with the device; when it
 * finds several, the diver whose device is not among them goes on to the help for a device that is not found.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "night") // setup runs in night mode; a day configuration makes AppCompat recreate the screen
class DeviceFamilyScanFoundTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun foundDeviceShowsFoundForThreeSecondsThenMovesOn() {
        val server = StandIn.start("{}") // the account's servers, with no devices registered
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            val part = SupportedDevices.Mk1.partNumber
            val wizard = Robolectric.buildActivity(DeviceSetupActivity::class.java,
                DeviceSetupIntents.createWizardIntent(app, DeepLinkDevice(null, part.toString()))).setup().get()
            val scan = TestAccounts.await("the family scan step") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                wizard.supportFragmentManager.findFragmentById(wizard.getContainerId()) as? DeviceFamilyScanFragment
            }
            val dto = ScannedDeviceDto(null, part.toString(), null, "Mk1", null, null, null, false, true, 5L, "Mk1", false)
            val device = DisplayedDevice(dto, BleScannedDevice("AA:BB:CC:DD:EE:01", "Mk1", part, 0), DevicePairingApp.Dive)
            scan.handleScanResult(DevicesFound(listOf(device))) // what the running scan hands over when it sees the device

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertSame(scan, wizard.supportFragmentManager.findFragmentById(wizard.getContainerId())) // without the mend it left at once
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            assertNotSame(scan, wizard.supportFragmentManager.findFragmentById(wizard.getContainerId()))
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun deviceNotListedAmongSeveralFoundGoesOnToTroubleshooting() {
        val server = StandIn.start("{}") // the account's servers, with no devices registered
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            val part = SupportedDevices.Mk1.partNumber
            val wizard = Robolectric.buildActivity(DeviceSetupActivity::class.java,
                DeviceSetupIntents.createWizardIntent(app, DeepLinkDevice(null, part.toString()))).setup().get()
            fun <T : Any> step(what: String, type: Class<T>): T = TestAccounts.await(what) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                wizard.supportFragmentManager.findFragmentById(wizard.getContainerId())?.takeIf(type::isInstance)?.let(type::cast)
            }
            fun seen(mac: String, id: Long) = DisplayedDevice(ScannedDeviceDto(null, part.toString(), null, "Mk1", null, null, null, false, true,
                id, "Mk1", false), BleScannedDevice(mac, "Mk1", part, 0), DevicePairingApp.Dive)
            step("the family scan step", DeviceFamilyScanFragment::class.java)
                .handleScanResult(DevicesFound(listOf(seen("AA:BB:CC:DD:EE:01", 5L), seen("AA:BB:CC:DD:EE:02", 6L))))

            val found = step("the multiple devices step", MultipleDevicesFoundFragment::class.java)
            found.requireView().findViewById<Button>(R.id.multiple_devices_found_missing_button).performClick()
            step("the troubleshooting step", TroubleshootingFragment::class.java) // without the mend, back to a new family scan
        } finally {
            StandIn.stop(server)
        }
    }
}
