/*
 * Screen for saved Wi-Fi networks. It shows the saved-networks layout and calls
 * DynamicSettingsInitializer's appTunnel provide() both on create and on back. It handles results
 * for one request code, reading two WifiNetwork parcelables from the returned intent, under
 * originalNetworkKey and newNetworkKey.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiNetwork
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import app.settings3.DynamicSettingsInitializer
import app.util2.DynamicSettingsLogger
import requestcodes.BaseRequestCode

class SavedNetworksActivity : SettingsBaseActivity() {
  override val logger = DynamicSettingsLogger("SavedNetworksActivity", "")
  /**
   * Uses a code taken once from the shared counter, so every instance holds the same code.
   */
  val addEditNetworkRequestCode = ADD_EDIT_NETWORK_REQUEST_CODE

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_saved_networks)

    DynamicSettingsInitializer.appTunnel.provide()
    throw NullPointerException()
  }

  override fun onBackPressed() {
    super.onBackPressed()

    DynamicSettingsInitializer.appTunnel.provide()
    throw NullPointerException()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      addEditNetworkRequestCode -> {
        // Any result other than RESULT_OK, such as a cancelled edit, returns before the extras are
        // read.
        if (resultCode != Activity.RESULT_OK) return
        data?.getParcelableExtra<WifiNetwork>("originalNetworkKey")
        data?.getParcelableExtra<WifiNetwork>("newNetworkKey")
        throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
      }
    }
  }

  companion object {
    const val DEFAULT_RESULT: Int = 0
    /**
     * This is a post-increment. If BaseRequestCode.nextCode is 7 when this companion is
     * initialised, the code is 7 and the counter moves to 8, so the next screen that takes a code
     * gets a different one.
     */
    private val ADD_EDIT_NETWORK_REQUEST_CODE = BaseRequestCode.nextCode++
  }
}
