package com.garmin.android.apps.dive.ui.common

import banner.BannerData
import banner.BannerItem
import banner.BannerType
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R

/**
 * An info banner item
 */
class InfoMessageItem : BannerItem() {
    val message = BannerData(BannerType.Info, DiveApp.appContext.getString(R.string.message_offline), canDismiss = true)

    /**
     * Shares view type 2 with ErrorMessageItem.
     */
    override fun getViewType() = 2

    override fun getBannerData(): BannerData = message

    /**
     * All instances are equal, so a constant hash code stays consistent with equals.
     */
    override fun equals(other: Any?) = other is InfoMessageItem

    override fun hashCode(): Int = 0
}
