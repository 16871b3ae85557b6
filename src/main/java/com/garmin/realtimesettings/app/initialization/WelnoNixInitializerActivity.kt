/*
 * Starts the device settings screen once with a composition id taken from the starting intent,
 * then finishes when that screen returns. onCreate reads the extras. onResume launches the
 * settings screen only while initializeSettings is true, then clears the flag. A restored state
 * also clears the flag, so a configuration change does not launch the screen again. finish tells
 * the initializer API that settings are done and cancels its coroutine scope before the activity
 * closes.
 */
package com.garmin.realtimesettings.app.initialization

import android.content.Intent
import android.os.Bundle
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceActivity
import app.welnonix.init.WelnoNixInitializer
import kotlinx.coroutines.cancel
import app.accessibility.RtsLogger

/**
 *  Opens the device settings screen once and finishes when it returns.
 */
class WelnoNixInitializerActivity : SettingsBaseActivity() {

    companion object {
        val logger = RtsLogger("WelnoNixInitializerActivity")
    }

    private var compositionId: Int = 36352
    private var initializeSettings: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // getInt gives 0 when the key is absent, so 36352 is used only when the intent carries no
        // extras at all.
        compositionId = extras?.getInt("RealTimeSettingInitializer_Composition_Id") ?: 36352
        initializeSettings = extras?.getBoolean("RealTimeSettingInitializer_Initialize_Settings", false) ?: false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        logger.logDebug("Configuration change detected. ")
        super.onRestoreInstanceState(savedInstanceState)
        initializeSettings = false
    }

    override fun finish() {
        WelnoNixInitializer.getApi().onSettingsFinished()
        WelnoNixInitializer.logger.logDebug("onFinish")
        WelnoNixInitializer.coroutineLauncher.scope.cancel()
        super.finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (initializeSettings) {
            logger.logDebug("Starting the activity from initialization.")
            val intent = Intent(this,
                SettingsDeviceActivity::class.java)
            intent.putExtra("RealTimeSettingInitializer_Composition_Id", compositionId)
            intent.putExtra("PARENT_COMPOSITION_ID_KEY", -1)
            intent.putExtra("IS_COMPOSITION_BAKED_TO_APP", false)

            startActivityForResult(intent, 100)
            initializeSettings = false
        } else {
            logger.logDebug("Exit from settings")
            // onActivityResult runs before onResume and has already called finish, so this check
            // prevents a second onSettingsFinished call.
            if (!isFinishing) finish()
        }
    }
}
