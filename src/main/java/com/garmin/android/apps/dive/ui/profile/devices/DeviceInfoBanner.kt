/*
 * Defines an informational banner for a device screen whose text names the given device and the
 * app.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import androidx.core.content.ContextCompat
import banner.BannerData
import banner.BannerItem
import banner.BannerSeverity
import com.garmin.android.apps.dive.R
import app.adapters.AppHelpers

class DeviceInfoBanner(dva: DeviceActivity, deviceName: String) : BannerItem() {
    /**
     * The banner is built once at construction, so the icon and strings are resolved from the
     * activity at that moment. data returns this same instance on every read, so a later device
     * name is not picked up.
     */
    private val bannerData = BannerData(
        severity = BannerSeverity.Info,
        icon = ContextCompat.getDrawable(dva, R.drawable.ic_feedback_general),
        title = dva.getString(R.string.br_button_label),
        description = dva.getString(
            R.string.device_resolution_info_banner_text, deviceName,
            AppHelpers.getAppName()
        ),
        useMultiLine = true
    )

    override val data: BannerData
        get() = bannerData
}
