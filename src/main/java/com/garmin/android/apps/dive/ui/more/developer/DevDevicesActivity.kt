/*
 * Developer screen titled "Devices", built from a layout with an action row, a device list and a
 * wizard row. onCreate binds these views, throwing NullPointerException if any is missing, and
 * attaches click handlers to both rows. onResume starts a DevDevicesLoader in lifecycleScope each
 * time the screen comes back to the foreground. The nested SetupBackgroundWizard is a
 * WizardActivity whose content is a frame that shows a fixed background drawable.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.devices3.DeviceBinding
import views.ViewVisibility
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.wizard.WizardActivity
import kotlinx.coroutines.launch

class DevDevicesActivity : BaseActivity() {

    internal lateinit var mBinding: DeviceBinding
    var devices: List<DeviceRecord> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = setContentLayout(R.layout.activity_dev_devices)
        val actionRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.dev_devices_action_row)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dev_devices_action_row))
        val deviceList = ViewBindings.findChildViewById<ListView>(view, R.id.dev_devices_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dev_devices_list))
        val wizardRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.dev_devices_wizard_row)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dev_devices_wizard_row))
        // The click wiring below reads mBinding, so it must be assigned first.
        mBinding = DeviceBinding(view as LinearLayout, actionRow, deviceList, wizardRow, 6)
        title = "Devices"

        // The action row gets its handler through ViewVisibility.setClickAction, while the wizard
        // row gets a plain click listener.
        ViewVisibility.setClickAction((mBinding.tag as TitleSubtitleRow), DevMenuAction(this, 1))
        (mBinding.secondary as TitleSubtitleRow).setOnClickListener(ActionListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Running in onResume reloads the data on every return to the screen. lifecycleScope
        // cancels the load if the activity is destroyed.
        lifecycleScope.launch {
            DevDevicesLoader(activity = this@DevDevicesActivity).load(this)
        }
    }

    class SetupBackgroundWizard : WizardActivity() {
        /**
         * Returns R.id.frame_background as the container id that WizardActivity asks for.
         */
        override fun getContainerId(): Int = R.id.frame_background

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val binding = LayoutBinding.inflate(layoutInflater)
            // The content view is set before the background is applied to the inflated frame.
            setContentView(binding.root as FrameLayout)

            // No theme is passed, so the drawable resolves without theme attributes.
            val backgroundDrawable = ResourcesCompat.getDrawable(resources, R.drawable.wizard_background_1, null)
            (binding.first as FrameLayout).background = backgroundDrawable
        }
    }
}
