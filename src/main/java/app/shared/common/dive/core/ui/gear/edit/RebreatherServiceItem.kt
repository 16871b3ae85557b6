package app.shared.common.dive.core.ui.gear.edit

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

/** The rebreather service row of the gear edit list; it carries no data, so any two are the same row. */
class RebreatherServiceItem : IDiffItem {

    override fun isItemTheSameAs(other: Any): Boolean = other is RebreatherServiceItem

    override fun areContentsTheSame(other: Any): Boolean = other is RebreatherServiceItem
}
