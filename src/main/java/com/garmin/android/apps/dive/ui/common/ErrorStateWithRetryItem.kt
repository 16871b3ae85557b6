/*
 * Error banner that offers a retry, with its title and icon resolved from the app context when the
 * item is created.
 */
package com.garmin.android.apps.dive.ui.common

import androidx.core.content.ContextCompat
import banner.BannerData
import banner.BannerItem
import banner.BannerSeverity
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R

class ErrorStateWithRetryItem : BannerItem() {
    override val data = BannerData(
        severity = BannerSeverity.Error,
        title = DiveApp.getAppContext().getString(R.string.error_state_retry),
        icon = ContextCompat.getDrawable(DiveApp.getAppContext(), R.drawable.ic_error_retry)
    )
    /**
     * The placeholder is an ErrorMessageItem rather than another retry item.
     */
    override fun createPlaceholder(): BannerItem = ErrorMessageItem("")
    override val viewType: Int = 3
    /**
     * Every instance equals every other, and the constant hash 0 matches that equality.
     */
    override fun equals(other: Any?) = other is ErrorStateWithRetryItem
    override fun hashCode(): Int = 0
}
