/*
 * Binds a title-only row whose content depends on the view type it was created with. View type 0
 * shows a certification name taken from a GearSummaryDiffItem. Every other view type shows the
 * localized title of a FenveTixItems.StatsRow. Either way, the click is wired to an
 * ActionDispatcher that carries the adapter and the bound item, with tag 24 for certifications and
 * 26 for stats rows.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.pelsalin.edit.ActionDispatcher
import app.adapter.ViewHolderBase
import views.setClickAction
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow

class FenveTixRowViewHolder(
    private val adapter: FenveTixAdapter,
    private val rowView: TitleSubtitleRow,
    private val viewType: Int,
) : ViewHolderBase(rowView) {
    override fun bind(position: Int) {
        when (viewType) {
            0 -> {
                // The cast throws ClassCastException unless the adapter pairs view type 0 with
                // GearSummaryDiffItem (certification) items at this position.
                val diffItem = adapter.getItem(position) as GearSummaryDiffItem
                rowView.setupConfig(
                    ItemConfig(
                        title = diffItem.cert.name,
                    )
                )
                rowView.setClickAction(
                    ActionDispatcher(
                        24,
                        adapter,
                        diffItem
                    )
                )
            }

            else -> {
                // Every nonzero view type is assumed to hold a StatsRow at this position; any
                // other item type makes the cast throw ClassCastException.
                val statsRow = adapter.getItem(position) as FenveTixItems.StatsRow
                val ctx = rowView.context
                val detailData = adapter.newsFeedItem?.activity?.diveType
                    ?: adapter.diveDetail?.diveType
                val openWaterApnea = detailData?.isOpenWaterApnea() ?: false
                // The when is used as a value, so it must cover every StatsRow case; a new
                // StatsRow value will not compile until it gets a title here.
                val title = when (statsRow) {
                    FenveTixItems.StatsRow.Dives -> ctx.getString(R.string.dives)
                    FenveTixItems.StatsRow.TankSensors -> ctx.getString(R.string.tank_sensors)
                    FenveTixItems.StatsRow.Certs -> ctx.getString(R.string.certifications)
                    FenveTixItems.StatsRow.MessageHistory -> ctx.getString(R.string.message_history)
                    FenveTixItems.StatsRow.Events -> ctx.getString(R.string.events)
                }

                rowView.setupConfig(ItemConfig(title = title))

                // Passes the StatsRow itself, so the dispatcher receives which row was tapped
                // rather than its position.
                rowView.setClickAction(
                    ActionDispatcher(
                        26,
                        adapter,
                        statsRow
                    )
                )
            }
        }
    }
}
