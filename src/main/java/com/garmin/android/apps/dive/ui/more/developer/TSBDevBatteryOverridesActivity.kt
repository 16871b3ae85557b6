/*
 * Developer screen that shows the stored TSB battery polling interval. onCreate binds the layout's
 * views into a DeviceBinding, failing fast if any required one is missing, then wires the two
 * buttons to DeveloperDebugClickListener variants and the input field to
 * DevOverridesEditorActionListener. The field is seeded from the interval preference, shown in
 * milliseconds.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.devices3.DeviceBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.preferences.PreferencesUtil

class TSBDevBatteryOverridesActivity : BaseActivity() {

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others; children run
     * on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    lateinit var mBinding: DeviceBinding

    companion object {
        /**
         * Stored value meaning no override; it maps to a shown interval of 3600000 ms, one hour.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentLayout(R.layout.activity_tsb_dev_battery_overrides)
        // Each required child view is looked up in turn; the last id tried is reported if one is missing.
        var missingId = R.id.tsb_battery_input
        val intervalField = ViewBindings.findChildViewById<EditText>(view, R.id.tsb_battery_input)
        if (intervalField != null) {
            missingId = R.id.tsb_battery_apply
            val lookupButton = ViewBindings.findChildViewById<Button>(view, R.id.tsb_battery_apply)
            if (lookupButton != null) {
                missingId = R.id.tsb_battery_status
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tsb_battery_status) != null) {
                    missingId = R.id.tsb_battery_clear
                    val tagButton = ViewBindings.findChildViewById<Button>(view, R.id.tsb_battery_clear)
                    if (tagButton != null) {
                        // The status TextView is only checked for presence; the binding takes the
                        // root, input, apply and clear views.
                        mBinding = DeviceBinding(view as LinearLayout, intervalField, lookupButton, tagButton, 8)

                        title = "TSB Battery Overrides"

                        (mBinding.lookup as Button).setOnClickListener(DeveloperDebugClickListener(9))
                        (mBinding.tag as Button).setOnClickListener(DeveloperDebugClickListener(10))

                        // A missing preference falls back to DEFAULT_VALUE.
                        val tsbBatteryPollingInterval = PreferencesUtil.getIntPreference(
                            "tsbBatteryPollingInterval",
                            true
                        ) ?: DEFAULT_VALUE
                        // The stored value is in seconds: 0 shows 3600000, while 30 shows 30000.
                        val tsbBatteryPollingIntervalMilliSeconds = if (tsbBatteryPollingInterval == DEFAULT_VALUE) {
                            3600000L
                        } else {
                            (tsbBatteryPollingInterval * 1000).toLong()
                        }
                        (mBinding.secondary as EditText).setText(tsbBatteryPollingIntervalMilliSeconds.toString())

                        (mBinding.secondary as EditText).setOnEditorActionListener(DevOverridesEditorActionListener(this, 1))
                        // Returning here skips the throw that is reached when any lookup above
                        // fails.
                        return
                    }
                }
            }
        }
        // If the apply button is absent, missingId is still tsb_battery_apply, so that resource
        // name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
