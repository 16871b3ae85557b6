package com.garmin.android.apps.dive.ui.common

import androidx.core.content.ContextCompat
import banner.BannerData
import banner.BannerItem
import banner.BannerSeverity
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.status.ServerOutageMessage

/**
 * A banner item that reports a server outage with error severity and fixed priority 3. Its text is
 * built once, falling back to a bundled string when the message or its text is null. All instances
 * compare equal, and hashCode returns 0 to match, so they count as a single item.
 */
class ServerOutageItem(message: ServerOutageMessage?) : BannerItem() {
    private val displayPriority = 3
    private val banner = BannerData(
        severity = BannerSeverity.Error,
        description = message?.message ?: DiveApp.appContext.getString(R.string.server_outage_go_active),
        icon = ContextCompat.getDrawable(DiveApp.appContext, R.drawable.ic_banner_server_outage_64px)
    )

    override val priority: Int get() = displayPriority

    override val data: BannerData get() = banner

    // All ServerOutageItems are technically the same
    override fun equals(other: Any?): Boolean = other is ServerOutageItem

    override fun hashCode(): Int = 0
}
