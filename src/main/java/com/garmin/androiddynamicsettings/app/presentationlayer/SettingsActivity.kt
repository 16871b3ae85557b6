/*
 * Hosts the main device settings screen and merges results from child screens into the shared
 * settings data. With no network tunnel it shows a toast and finishes. Otherwise it shows the
 * progress overlay and builds a SettingsCoordinator when a deep-link section extra is present.
 * Back at the root of the fragment stack calls saveDeviceSettings(false), and the toolbar back
 * item calls saveDeviceSettings(true). Child results are written into the coordinator's data
 * model, and then the view model's data map is posted to its LiveData.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import com.garmin.androiddynamicsettings.app.R
import app.support.SharedHelpers
import app.settings3.DynamicSettingsInitializer
import app.util2.DynamicSettingsLogger
import app.settings4.SettingsCoordinator

class SettingsActivity : SettingsBaseActivity() {

  private lateinit var settingsCoordinator: SettingsCoordinator
  override val logger = DynamicSettingsLogger("SettingsActivity", "")
  internal var pendingTab = 1
  internal var pendingOrder = 1


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_container)
    logger.logDebug("onCreate: ")
    if (!DynamicSettingsInitializer.hasNetworkTunnel()) {
      logger.logbackDebug("No Tunnel")
      Toast.makeText(this, R.string.dscl_Toast_no_device_found, Toast.LENGTH_SHORT).show()
      finish()
    } else {
      showProgressOverlay(true)

      val b = intent.extras
      if (b != null) {
        val deepLinkSection: String? = b.getString("DynamicSettingInitializer_Section")
        // The section key may be null; only the section decides whether a coordinator is created.
        val deepLinkSectionKey: String? = b.getString("DynamicSettingInitializer_SectionDeepLinkKey")
        if (deepLinkSection != null) {
          logger.logDebug("onCreate: Got section $deepLinkSection")
          settingsCoordinator =
            SettingsCoordinator(
              this,
              deepLinkSection, deepLinkSectionKey
            )
        }
      }
    }
  }

  override fun onBackPressed() {
    logger.logDebug("onBackPressed: ")
    val stackEntryCount = supportFragmentManager.backStackEntryCount


    // At the root of the fragment back stack, back saves the settings (false) instead of popping
    // when a coordinator exists. Otherwise, and for deeper entries, back is handled normally.
    if (stackEntryCount == 0 && ::settingsCoordinator.isInitialized) {
      settingsCoordinator.saveDeviceSettings(false)

    } else {

      super.onBackPressed()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val coordinator = settingsCoordinator
    // Only RESULT_OK results are merged. A cancelled child still reaches the LiveData post below.
    if (resultCode == Activity.RESULT_OK) {
      val updatedData = data?.getStringExtra("activityForResult")
      val controlsMenuList = data?.getSerializableExtra("SETTINGS_CONTROLS_MENU_BUNDLE") as? ArrayList<*>
      val coordinatorLogger = coordinator.logger
      val dataModel = coordinator.settingsDataModel
      if (updatedData != null) {
        coordinatorLogger.logDebug("Got updated data: \n $updatedData \n")
        // 963 takes over every returned value, 9630 only the alarms
        when (requestCode) {
          963 -> {
            // For example, with data {"a":1,"b":2}, keys a and b are overwritten, and every other
            // key in dataValue keeps its value.
            val map = SharedHelpers.jsonToMap(updatedData)
            for (key in map.keys) {
              dataModel.dataValue[key] = map[key]
            }
          }

          9630 -> {
            val map = SharedHelpers.jsonToMap(updatedData)
            dataModel.dataValue["alarms"] = map["alarms"]
          }
        }
      }
      // The controls menu list arrives as a serializable ArrayList. It is stored only for request
      // code 9631; other codes ignore it.
      if (controlsMenuList != null) {
        coordinatorLogger.logDebug("Got updated data: \n $controlsMenuList \n")
        if (requestCode == 9631) {
          dataModel.dataValue["controlsMenuList"] = controlsMenuList
        }
      }
    }
    val viewModel = coordinator.viewModel
    viewModel.logger.logDebug("invalidate Data Objects")
    // postValue delivers the map to observers on the main thread, so observers refresh after every
    // result, whether merged or not.
    viewModel.liveData.postValue(viewModel.settingsDataModel.dataValue)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // backMenuItemId is the shared toolbar back option. Here it saves with true and consumes the
    // event, while the root back key saves with false.
    if (item.itemId == backMenuItemId) {
      settingsCoordinator.saveDeviceSettings(true)
      return true
    }
    return super.onOptionsItemSelected(item)
  }
}
