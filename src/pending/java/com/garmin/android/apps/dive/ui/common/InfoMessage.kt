package com.garmin.android.apps.dive.ui.common

import banner.BannerData
import banner.BannerItem
import banner.BannerStyle
import banner.BannerType

/**
 * Equality and hash use only text, so equal texts with different styles count as the same message.
 */
open class InfoMessage(val text: String, private val duration: BannerStyle = BannerStyle.Standard) : BannerItem() {
    private val config = BannerData(
        type = BannerType.Info,
        title = text
    )

    final override fun getBannerData(): BannerData = config

    final override fun getBannerStyle(): BannerStyle = duration

    final override fun equals(other: Any?) = (other as? InfoMessage)?.text == text

    final override fun hashCode() = text.hashCode()
}
