/*
 * Binds one list row to a card view of divers. The row's DiverModels item is read from the list
 * adapter, and the list adapter's click, connection and factory hooks are handed to the card's own
 * adapter. Every diver is then wrapped with the session Tsb, the row's viewpoint and one shared
 * current time, and the wrapped list is submitted.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import com.garmin.android.apps.dive.ui.tsb.divers.cards.DiverStatusesItem
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverListView
import org.joda.time.DateTime
import app.adapter.ViewHolderBase

class DiverCardViewHolder(
    private val adapter: TsbListAdapter,
    private val cards: TsbDiverListView
) : ViewHolderBase(cards) {

    override fun bind(position: Int) {
        (adapter.getItem(position) as? DiverModels)?.let {
            val primaryCallback = adapter.diverClickCallback
            val secondaryCallback = adapter.connectionCallback
            val source = adapter.listFactory
            val tsb = adapter.tsb
            val models = it.models
            val viewpoint = it.viewpoint

            cards.items = models

            with(cards.adapter) {
                primaryDiverList = primaryCallback
                secondaryDiverList = secondaryCallback
                diverCardSource = source

                // Seconds since the Garmin epoch (1989-12-31 00:00 UTC)
                val garminTime = DateTime.now().millis.div(1000L).minus(631065600L)

                // The time is taken here at bind, not from the item's currentGarminTimeSeconds,
                // and every card in one bind shares it; e.g. 1,000,000,000,000 ms gives
                // 1,000,000,000 s, minus 631065600 = 368934400.
                submitList(
                    models.map { diver ->
                        DiverStatusesItem(
                            status = diver,
                            tsb = tsb,
                            currentGarminTimeSeconds = garminTime,
                            viewpoint = viewpoint
                        )
                    }
                )
            }
        }
    }
}
