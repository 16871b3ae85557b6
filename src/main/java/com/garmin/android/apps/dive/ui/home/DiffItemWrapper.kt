/*
 * Wraps one readiness value so a diffing list can hold it as a single item whose content is that
 * value.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.reminder.DiveReadiness

class DiffItemWrapper(@JvmField val payload: DiveReadiness) : IDiffItem {

    override fun areContentsTheSame(item: Any): Boolean {
        // Expects another DiffItemWrapper; any other argument makes this cast throw.
        return (item as DiffItemWrapper).payload == payload
    }

    override fun getChangePayload(item1: IDiffItem, item2: IDiffItem): Any? = null

    override fun isItemTheSameAs(item: Any): Boolean {
        // Only the class is compared, so any two wrappers count as the same item and a new
        // readiness value shows up as a content change.
        return DiffItemWrapper::class.java == item.javaClass
    }
}
