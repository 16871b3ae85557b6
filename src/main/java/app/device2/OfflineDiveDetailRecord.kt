package app.device2

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState

data class OfflineDiveDetailRecord(
    val createdTimestamp: Long,
    val editedDetail: DiveDetail?,
    val originalDetail: DiveDetail,
    val lastEditedTimestamp: Long?,
    val offlineDiveState: OfflineDiveState,
    val uploadFailCount: Int,
    val uploadDisabled: Boolean?
) : IDiffItem {

    /**
     * Builds a fresh record with no edit, no edit time, zero upload failures and upload not
     * disabled.
     */
    constructor(
        offlineDiveState: OfflineDiveState,
        detail: DiveDetail,
        createdTimestamp: Long
    ) : this(createdTimestamp, null, detail, null, offlineDiveState, 0, false)

    /** Return edited detail, if possible */
    fun effectiveDetail() = editedDetail ?: originalDetail

    /** Return true if uploading this record is disabled or has failed too often. */
    val isUploadBlocked get() =
        uploadDisabled == true || uploadFailCount >= 3

    /** Return a copy of the edited detail, or of the original detail if there is none. */
    fun cloneDetail() = (editedDetail?.copy() ?: originalDetail.copy())

    /**
     * Contents compare every field, including both details, state and fail count.
     */
    override fun areContentsTheSame(item: Any) =
        item as? OfflineDiveDetailRecord == this

    /**
     * createdTimestamp is the identity, so two records created in the same millisecond are treated
     * as one item.
     */
    override fun isItemTheSameAs(item: Any) =
        (item as? OfflineDiveDetailRecord)?.createdTimestamp == createdTimestamp

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        return null
    }
}
