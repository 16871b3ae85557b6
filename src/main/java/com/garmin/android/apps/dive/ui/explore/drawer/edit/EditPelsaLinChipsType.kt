/*
 * Chip-row kinds used as diff items: each constant matches only itself, contents always count as
 * equal, and no change payload is produced after the item check.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.edit

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.util.CommonUtils

enum class EditPelsaLinChipsType : IDiffItem {
    Type,
    ExperienceLevel;

    override fun isItemTheSameAs(item: Any): Boolean {
        return (item == this)
    }

    override fun areContentsTheSame(item: Any): Boolean {
        return true
    }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        return null
    }
}
