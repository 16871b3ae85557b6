/*
 * Error banner item whose title and icon come from the app context when the item is created.
 */
package com.garmin.android.apps.dive.ui.common

import androidx.core.content.ContextCompat
import banner.BannerData
import banner.BannerItem
import banner.BannerSeverity
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R

class ErrorStateItem : BannerItem() {
    override val data = BannerData(
        severity = BannerSeverity.Error,
        title = DiveApp.getAppContext().getString(R.string.error_state_title),
        icon = ContextCompat.getDrawable(DiveApp.getAppContext(), R.drawable.ic_error)
    )
    override val viewType: Int = 1
    /**
     * Every instance equals every other and all share hash 0, which keeps equals and hashCode
     * consistent so list diffing treats a repeated error banner as unchanged.
     */
    override fun equals(other: Any?) = other is ErrorStateItem
    override fun hashCode(): Int = 0
}
