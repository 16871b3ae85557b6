/*
 * Shows a DiverConfig's display name as the title of a TitleSubtitleRow, fetching the item from
 * the adapter at bind time.
 */
package app.tsb.messaging

import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import app.adapter.ViewHolderBase

class DiverConfigViewHolder(
    private val adapter: DiverConfigAdapter,
    private val row: TitleSubtitleRow
) : ViewHolderBase(row) {
    override fun bind(position: Int) {
        // If the item is not a DiverConfig, bind returns early and the row keeps whatever it
        // showed before.
        val diverConfig = adapter.getItem(position) as? DiverConfig ?: return
        row.setupConfig(
            ItemConfig(
                title = diverConfig.getDisplayName()
            )
        )
    }
}
