package com.garmin.android.apps.dive.ui.more.settings

import android.os.Bundle
import app.valmerel.NightModeClickListener
import app.devices3.DeviceBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity

class AppThemePickerActivity : BaseActivity() {
    lateinit var mBinding: DeviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners below pass 0, 1 and 2 for system default, light and dark.
        mBinding = DeviceBinding.bind(setContentLayout(R.layout.activity_app_theme_picker))

        setTitle(getString(R.string.theme_select_device_title))

        mBinding.systemDefault.setOnClickListener(
            NightModeClickListener(
                this,
                0,
            ),
        )
        mBinding.light.setOnClickListener(NightModeClickListener(this, 1))
        mBinding.dark.setOnClickListener(NightModeClickListener(this, 2))

        updateSelectionIcons()
    }

    /**
     * Refreshed on resume so the check marks match a mode changed while this screen was hidden.
     */
    override fun onResume() {
        super.onResume()
        updateSelectionIcons()
    }

    /**
     * Each row is compared with the same current mode, so at most one check mark shows.
     */
    fun updateSelectionIcons() {
        val selectedMode = NightMode.currentNightMode()
        mBinding.systemDefault.setRightIconVisibleOrHidden(selectedMode == NightMode.UseDeviceSetting)
        mBinding.light.setRightIconVisibleOrHidden(selectedMode == NightMode.Light)
        mBinding.dark.setRightIconVisibleOrHidden(selectedMode == NightMode.Dark)
    }
}
