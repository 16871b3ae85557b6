/*
 * Lets the user choose between following the device setting, light mode and dark mode, marking the
 * current choice with a row's right-hand icon. onCreate binds the three rows and gives each a
 * click listener that receives this activity. updateRowIcons reads NightMode.current() and shows
 * the icon only on the matching row. It runs at the end of onCreate and again in every onResume,
 * so the marks follow the current mode whenever the screen returns.
 */
package com.garmin.android.apps.dive.ui.more.settings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.app.mobile.apps.main.bindings.DarkModeBinding
import com.app.mobile.apps.main.ui.screens.settings.DarkModeRowClickListener
import com.app.mobile.apps.main.ui.screens.settings.DeviceSettingRowClickListener
import com.app.mobile.apps.main.ui.screens.settings.LightModeRowClickListener
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow

class DarkModeActivity : BaseActivity() {

    companion object {
        const val NO_REQUEST_CODE = 0
    }

    lateinit var mBinding: DarkModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_dark_mode)

        // looks up a view of the layout, failing on the first missing one
        fun <T : View> findRequiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val darkModeRow: ImageTitleSubtitleImageRow = findRequiredView(R.id.dark_mode_dark_mode_row)
        val deviceSettingRow: ImageTitleSubtitleImageRow = findRequiredView(R.id.dark_mode_device_setting_row)
        val lightModeRow: ImageTitleSubtitleImageRow = findRequiredView(R.id.dark_mode_light_mode_row)
        // The root must be a LinearLayout or the cast throws. The rows are passed as dark, device
        // setting, then light, matching the binding's parameter order.
        mBinding = DarkModeBinding(view as LinearLayout, darkModeRow, deviceSettingRow, lightModeRow)
        title = getString(R.string.dark_mode)
        // set listeners
        mBinding.darkModeDeviceSettingRow.setOnClickListener(DeviceSettingRowClickListener(this))
        mBinding.darkModeLightModeRow.setOnClickListener(LightModeRowClickListener(this))
        mBinding.darkModeDarkModeRow.setOnClickListener(DarkModeRowClickListener(this))
        updateRowIcons()
    }

    fun updateRowIcons() {
        val nightMode = NightMode.current()
        with(mBinding) {
            // One icon shows when current() returns one of these three values; any other value
            // hides all three.
            darkModeDeviceSettingRow.setRightIconVisibleOrHidden(nightMode == NightMode.UseDeviceSetting)
            darkModeLightModeRow.setRightIconVisibleOrHidden(nightMode == NightMode.Light)
            darkModeDarkModeRow.setRightIconVisibleOrHidden(nightMode == NightMode.Dark)
        }
    }

    override fun onResume() {
        super.onResume()
        updateRowIcons()
    }
}
