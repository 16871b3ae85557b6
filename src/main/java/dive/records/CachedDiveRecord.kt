/*
 * Pairs a dive id with its DiveDetail as a diffable list item. isItemTheSameAs matches on diveId
 * only, and areContentsTheSame falls back to the value equals over both id and detail. withDetail
 * builds a replacement that keeps the same id.
 */
package dive.records

import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class CachedDiveRecord(
    val diveId: Long,
    val detail: DiveDetail
) : IDiffItem {

    companion object {
        @JvmStatic
        fun CachedDiveRecord.withDetail(detail: DiveDetail) = CachedDiveRecord(diveId, detail)
    }

    override fun isItemTheSameAs(item: Any): Boolean {
        return item is CachedDiveRecord && item.diveId == diveId
    }

    override fun areContentsTheSame(item: Any): Boolean {
        // A non-CachedDiveRecord item casts to null, which never equals this, so the result is
        // false.
        return item as? CachedDiveRecord == this
    }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        // Returning null gives no partial-update payload for changed items.
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedDiveRecord) return false

        if (diveId != other.diveId) return false
        if (detail != other.detail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = diveId.hashCode()
        result = 31 * result + detail.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedDiveRecord(id=$diveId, detail=$detail)"
    }

}
