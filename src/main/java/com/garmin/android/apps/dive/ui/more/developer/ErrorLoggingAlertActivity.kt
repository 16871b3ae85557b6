/*
 * Builds the error logging alert settings screen by finding its two required child views, wrapping
 * them in a binding and wiring them up. The toggle starts from the stored
 * displayErrorLoggingEnabled flag, unchecked when none is stored, and reports changes through
 * FlagToggleListener. The button uses DeveloperDebugClickListener.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.widget.Button
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import binding.LayoutErrorLoggingAlertBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import app.preferences.PreferencesUtil

class ErrorLoggingAlertActivity : BaseActivity() {

    lateinit var binding: LayoutErrorLoggingAlertBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.layout_error_logging_alert)

        // id always holds the last ID looked up, so the exception at the end names the first view
        // that was missing.
        var id = R.id.error_logging_alert_toggle
        val rowToggle = ViewBindings.findChildViewById<ToggleButtonRow>(view, id)
        if (rowToggle != null) {
            id = R.id.error_logging_alert_button
            val buttonErrorLoggingAlert = ViewBindings.findChildViewById<Button>(view, id)
            if (buttonErrorLoggingAlert != null) {
                // binding is lateinit and assigned only on this path, so reading it before
                // onCreate completes throws.
                binding = LayoutErrorLoggingAlertBinding(view as ScrollView, rowToggle, buttonErrorLoggingAlert, 4)

                title = "Error Logging Alert Settings"

                (binding.rowToggle as ToggleButtonRow).setChecked(
                    PreferencesUtil.getBoolean("displayErrorLoggingEnabled", true) ?: false
                )
                (binding.rowToggle as ToggleButtonRow).toggleButton.setOnCheckedChangeListener(
                    FlagToggleListener(1)
                )

                (binding.buttonErrorLoggingAlert as Button).setOnClickListener(DeveloperDebugClickListener(4))
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
