package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.binding.FragmentDeviceFamilyScanBinding
import app.pairing3.DeviceSetupIntents
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 21: a pairing link for a device type opens the family scan, which shows Not found (with Retry) 10 s after the scan
 * starts, whether the Bluetooth permissions are granted on the screen's request or were granted before.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "night") // setup runs in night mode; a day configuration makes AppCompat recreate the screen
class DeviceFamilyScanNotFoundTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun scanWithNoDeviceShowsNotFoundAfterTenSeconds() {
        val server = StandIn.start("{}") // the account's servers, with no devices registered
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            val link = DeepLinkDevice(null, SupportedDevices.Mk1.partNumber.toString())
            val wizard = Robolectric.buildActivity(DeviceSetupActivity::class.java, DeviceSetupIntents.createWizardIntent(app, link)).setup().get()
            val scan = TestAccounts.await("the family scan step") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // frames, for the fragment transition
                wizard.supportFragmentManager.findFragmentById(wizard.getContainerId()) as? DeviceFamilyScanFragment
            }
            val retry = (scan.getBinding(null) as FragmentDeviceFamilyScanBinding).button
            assertEquals(View.GONE, retry.visibility)

            // The screen asked for the Bluetooth permissions; the diver grants them, so the scan starts.
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            val request = shadowOf(wizard).lastRequestedPermission!!
            wizard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
            assertEquals(View.GONE, retry.visibility)

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(View.VISIBLE, retry.visibility)
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun scanWithPermissionsGrantedBeforeShowsNotFoundAfterTenSeconds() {
        val server = StandIn.start("{}") // the account's servers, with no devices registered
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true)
            // The diver granted the Bluetooth permissions earlier, so the scan starts as the screen starts.
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            val link = DeepLinkDevice(null, SupportedDevices.Mk1.partNumber.toString())
            val wizard = Robolectric.buildActivity(DeviceSetupActivity::class.java, DeviceSetupIntents.createWizardIntent(app, link)).setup().get()
            val scan = TestAccounts.await("the family scan step") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                wizard.supportFragmentManager.findFragmentById(wizard.getContainerId()) as? DeviceFamilyScanFragment
            }
            val retry = (scan.getBinding(null) as FragmentDeviceFamilyScanBinding).button
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
            assertEquals(View.GONE, retry.visibility)

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(View.VISIBLE, retry.visibility)
        } finally {
            StandIn.stop(server)
        }
    }
}
