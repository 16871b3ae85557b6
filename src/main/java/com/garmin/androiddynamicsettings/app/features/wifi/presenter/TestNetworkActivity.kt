/*
 * Opens a test screen for one Wi-Fi network, which must arrive as a WifiNetwork under networkKey.
 * The check runs before setContentView, so a missing extra throws IllegalStateException before any
 * layout is inflated.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.presenter

import android.os.Bundle
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiNetwork
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import app.settings3.DynamicSettingsInitializer
import app.util2.DynamicSettingsLogger

class TestNetworkActivity : SettingsBaseActivity() {

  override val logger = DynamicSettingsLogger("TestNetworkActivity", "")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val network = intent.getParcelableExtra<WifiNetwork>("networkKey")
      ?: throw IllegalStateException("network must be provided")
    setContentView(R.layout.activity_test_network)

    DynamicSettingsInitializer.appTunnel.provide()
    throw NullPointerException()
  }
}
