/*
 * A standard-size error banner that shows the given text. Equality and hash depend on the text
 * alone, so two items with the same message compare equal. Its placeholder is an
 * `ErrorStateWithRetryItem`.
 */
package com.garmin.android.apps.dive.ui.common

import banner.BannerData
import banner.BannerItem
import banner.BannerSize
import banner.BannerSeverity

/**
 * An error banner item
 */
open class ErrorMessageItem(private val text: String) : BannerItem() {
    private val type = BannerSize.Standard
    val message = BannerData(BannerSeverity.Error, text)

    final override fun createPlaceholder(): BannerItem {
        return ErrorStateWithRetryItem()
    }

    final override val viewType: Int
        get() = 2

    final override val data: BannerData
        get() = message

    final override val size: BannerSize
        get() = type

    final override fun equals(other: Any?): Boolean {
        return (other as? ErrorMessageItem)?.text == text
    }

    final override fun hashCode(): Int {
        return text.hashCode()
    }
}
