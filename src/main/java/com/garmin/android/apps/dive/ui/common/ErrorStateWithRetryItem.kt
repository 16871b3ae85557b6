package com.garmin.android.apps.dive.ui.common

import androidx.core.content.ContextCompat
import banner.BannerData
import banner.BannerItem
import banner.BannerSeverity
import com.garmin.android.apps.dive.DiveApp

class ErrorStateWithRetryItem : BannerItem() {
    override val data = BannerData(
        severity = BannerSeverity.Error,
        title = DiveApp.getAppContext().getString(2131954238),
        icon = ContextCompat.getDrawable(DiveApp.getAppContext(), 2131231395)
    )
    /**
     * Uses an error message item with empty text as the placeholder.
     */
    override fun createPlaceholder(): BannerItem = ErrorMessageItem("")
    override val viewType: Int = 3
    /**
     * Every instance is equal to every other and they share one hash, so lists treat them as one
     * item.
     */
    override fun equals(other: Any?) = other is ErrorStateWithRetryItem
    override fun hashCode(): Int = 0
}
