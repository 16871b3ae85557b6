/*
 * Tracks which request codes belong to this screen, across recreation, so that an OK result from a
 * screen it launched is passed back to its caller and this screen closes.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.presenter

import android.content.Intent
import android.os.Bundle
import annotations.CommonUtils
import app.settings3.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity

class AddNetworkListActivity : SettingsBaseActivity() {

    /**
     * Each instance takes the shared counter's current value, then advances it.
     */
    val activityRequestCode = CommonUtils.limit++

    /** Request codes held by earlier instances of this screen, restored after recreation. */
    private var restoredRequestCodes = IntArray(0)

    private val requestCodesKey = "add_network_list_request_codes"

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Earlier codes plus this instance's code are saved, e.g. restored [5] and own 7 save [5,
        // 7].
        outState.putIntArray(requestCodesKey, restoredRequestCodes + activityRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == activityRequestCode || requestCode in restoredRequestCodes) {
            // Other result codes leave the screen open.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A first launch has no bundle and starts with no earlier codes.
        restoredRequestCodes = savedInstanceState?.getIntArray(requestCodesKey) ?: IntArray(0)

        setContentView(R.layout.activity_add_network_list)

        DynamicSettingsInitializer.appTunnel.provide()
        throw NullPointerException()
    }
}
