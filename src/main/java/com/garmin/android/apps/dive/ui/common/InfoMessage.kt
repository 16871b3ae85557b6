/*
 * Wraps text as an info-severity banner of a chosen size, standard by default. Equality and hash
 * use only the text, so equal texts with different sizes compare equal.
 */
package com.garmin.android.apps.dive.ui.common

import banner.BannerData
import banner.BannerItem
import banner.BannerSize
import banner.BannerSeverity

open class InfoMessage(val text: String, private val duration: BannerSize = BannerSize.Standard) : BannerItem() {
    private val config = BannerData(
        severity = BannerSeverity.Info,
        title = text
    )

    final override val data: BannerData get() = config

    final override val size: BannerSize get() = duration

    final override fun equals(other: Any?) = (other as? InfoMessage)?.text == text

    final override fun hashCode() = text.hashCode()
}
