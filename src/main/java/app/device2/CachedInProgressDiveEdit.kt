/*
 * Wraps a dive detail under a numeric id, so list diffing matches entries by id alone and compares
 * them by whole-value equality, id and detail together.
 */
package app.device2

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

data class CachedInProgressDiveEdit(
    val id: Long,
    val detail: DiveDetail
) : IDiffItem {

    override fun areContentsTheSame(item: Any) =
        item as? CachedInProgressDiveEdit == this

    override fun isItemTheSameAs(item: Any) =
        (item as? CachedInProgressDiveEdit)?.id == id

    override fun getChangePayload(
        oldItem: IDiffItem,
        newItem: IDiffItem
    ): Any? {
        return null
    }
}
