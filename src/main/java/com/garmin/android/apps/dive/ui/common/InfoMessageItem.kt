/*
 * A dismissible info banner whose offline message is read from the app context at construction.
 * Every instance is equal to every other and hashes to 0, so all instances compare as one item.
 */
package com.garmin.android.apps.dive.ui.common

import banner.BannerData
import banner.BannerItem
import banner.BannerSeverity
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R

/**
 * An info banner item
 */
class InfoMessageItem : BannerItem() {
    val message = BannerData(BannerSeverity.Info, DiveApp.appContext.getString(R.string.message_offline), canDismiss = true)

    override val viewType: Int get() = 2

    override val data: BannerData get() = message

    override fun equals(other: Any?) = other is InfoMessageItem

    override fun hashCode(): Int = 0
}
