package com.garmin.android.apps.dive.ui.home

import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class CardStatusItem(val status: S1CardStatus) : IDiffItem {
    override fun isItemTheSameAs(item: Any): Boolean {
        // Any other card status item occupies the same row
        return CardStatusItem::class.java == item.javaClass
    }

    /**
     * as? yields null for other item types, and null never equals this non-null status.
     */
    override fun areContentsTheSame(item: Any): Boolean {
        // non-equal if the status is different
        return (item as? CardStatusItem)?.status == status
    }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        return null
    }
}
