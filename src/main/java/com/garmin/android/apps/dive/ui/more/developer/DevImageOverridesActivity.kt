/*
 * Developer screen for image-expiry overrides. onCreate only binds the views and throws
 * NullPointerException if any is missing. The label and status views are checked but not kept. All
 * values and listeners are set in onResume, so they reflect the stored preferences each time the
 * screen returns. The switch reads and writes "showExpiredImageIndicator" directly. The minutes
 * field is pre-filled from "expireImagesEarlyMinutes", while saving is left to ActionListener and
 * DevOverridesEditorActionListener.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.devices3.DeviceBinding
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity

class DevImageOverridesActivity : BaseActivity() {

    internal lateinit var mBinding: DeviceBinding
    /**
     * Casts on every access, so it works only after onCreate has assigned mBinding.
     */
    val expireEarlyEdit: EditText get() = (mBinding.lookup as EditText)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = setContentLayout(R.layout.activity_dev_image_overrides)
        val saveButton = ViewBindings.findChildViewById<Button>(view, R.id.dev_image_overrides_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dev_image_overrides_button))
        // This view and the one at R.id.dev_image_overrides_status are looked up only to fail fast if missing; the
        // results are not kept.
        ViewBindings.findChildViewById<TextView>(view, R.id.dev_image_overrides_label)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dev_image_overrides_label))
        val editText = ViewBindings.findChildViewById<EditText>(view, R.id.dev_image_overrides_input)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dev_image_overrides_input))
        val indicatorSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.dev_image_overrides_switch)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dev_image_overrides_switch))
        ViewBindings.findChildViewById<TextView>(view, R.id.dev_image_overrides_status)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dev_image_overrides_status))
        // Keeps the save button, the input and the switch, which onResume reads through mBinding.
        mBinding = DeviceBinding(view as ConstraintLayout, saveButton, editText, indicatorSwitch, 7)
    }

    override fun onResume() {
        super.onResume()

        // Show Expired Image Indicator
        (mBinding.tag as SwitchCompat).isChecked =
            PreferencesUtil.getBooleanPreference("showExpiredImageIndicator", true) == true
        (mBinding.tag as SwitchCompat).setOnCheckedChangeListener { _, isChecked ->
            PreferencesUtil.putBooleanPreference(isChecked, "showExpiredImageIndicator", true)
        }

        // Expire Early (minutes)
        PreferencesUtil.getFloatPreference("expireImagesEarlyMinutes").let {
            // A missing value maps to 0, which the check below treats the same as not set.
            val expireEarlyMinutes = it ?: 0f
            // Only positive values are shown. For example, 1.5 fills the field with "1.5", while 0
            // or a negative value leaves whatever text is already there.
            if (expireEarlyMinutes > 0) {
                // Float.toString keeps the decimal part, so a stored 15 shows as "15.0".
                expireEarlyEdit.setText(expireEarlyMinutes.toString())
            }
        }
        (mBinding.secondary as Button).setOnClickListener(ActionListener(this, 2))
        // Pressing the keyboard action in the field is handled separately from the save button.
        expireEarlyEdit.setOnEditorActionListener(DevOverridesEditorActionListener(this, 0))
    }
}
