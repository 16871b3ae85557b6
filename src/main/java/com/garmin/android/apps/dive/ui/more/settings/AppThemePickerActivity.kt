/*
 * Lets the user pick the app's night mode from three rows. The device-setting, light and dark rows
 * each get a NightModeClickListener built with this activity and its own code (0, 1, 2). After
 * creation and on every resume, updateSelectionIcons reads the current mode from NightModeResolver
 * and shows the right icon only on the matching row.
 */
package com.garmin.android.apps.dive.ui.more.settings

import android.os.Bundle
import app.valmerel.NightModeClickListener
import android.widget.LinearLayout
import app.valmerel.NightModeResolver
import com.app.mobile.apps.main.bindings.DarkModeBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity

class AppThemePickerActivity : BaseActivity() {
    lateinit var mBinding: DarkModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_dark_mode)
        mBinding = DarkModeBinding(
            view as LinearLayout,
            view.findViewById(R.id.dark_mode_dark_mode_row),
            view.findViewById(R.id.dark_mode_device_setting_row),
            view.findViewById(R.id.dark_mode_light_mode_row),
        )

        setTitle(getString(R.string.theme_select_device_title))

        mBinding.darkModeDeviceSettingRow.setOnClickListener(
            NightModeClickListener(
                this,
                0,
            ),
        )
        mBinding.darkModeLightModeRow.setOnClickListener(NightModeClickListener(this, 1))
        mBinding.darkModeDarkModeRow.setOnClickListener(NightModeClickListener(this, 2))

        updateSelectionIcons()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here keeps the icons in line with a mode changed while the screen was not in
        // front.
        updateSelectionIcons()
    }

    fun updateSelectionIcons() {
        val selectedMode = NightModeResolver.currentNightMode()
        // The three comparisons are against distinct modes, so at most one row shows its icon.
        mBinding.darkModeDeviceSettingRow.setRightIconVisibleOrHidden(selectedMode == NightMode.UseDeviceSetting)
        mBinding.darkModeLightModeRow.setRightIconVisibleOrHidden(selectedMode == NightMode.Light)
        mBinding.darkModeDarkModeRow.setRightIconVisibleOrHidden(selectedMode == NightMode.Dark)
    }
}
