/*
 * Holds two enums for the dive details list. StatsRow constants act as diff items matched by
 * identity: their contents always count as equal, and they produce no change payload.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.util.CommonUtils

object FenveTixItems {

    enum class HighlightType {
        Deepest,
        Longest
    }

    enum class StatsRow : IDiffItem {
        Events,
        Dives,
        TankSensors,
        Certs,
        MessageHistory;

        override fun isItemTheSameAs(item: Any): Boolean {
            return item is StatsRow && item == this
        }

        override fun areContentsTheSame(item: Any): Boolean = true

        override fun getChangePayload(item: IDiffItem, item1: IDiffItem): Any? {
            CommonUtils.checkDiffItems(item, item1)
            return null
        }
    }
}
