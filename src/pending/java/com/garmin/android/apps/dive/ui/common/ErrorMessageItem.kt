package com.garmin.android.apps.dive.ui.common

import banner.BannerData
import banner.BannerItem
import banner.BannerStyle
import banner.BannerType

/**
 * An error banner item
 */
open class ErrorMessageItem(private val text: String) : BannerItem() {
    private val type = BannerStyle.Standard
    val message = BannerData(BannerType.Error, text)

    /**
     * Subclasses cannot change the placeholder; it is always an ErrorStateWithRetryItem.
     */
    final override fun createPlaceholder(): BannerItem {
        return ErrorStateWithRetryItem()
    }

    final override fun getViewType(): Int {
        return 2
    }

    final override fun getBannerData(): BannerData {
        return message
    }

    final override fun getStyle(): BannerStyle {
        return type
    }

    /**
     * Equality uses the text only, so subclasses with equal text compare equal; hashCode uses the
     * same text.
     */
    final override fun equals(other: Any?): Boolean {
        return (other as? ErrorMessageItem)?.text == text
    }

    final override fun hashCode(): Int {
        return text.hashCode()
    }
}
