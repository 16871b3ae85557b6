package pridavex

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

/** Adapter items grouped under an id, with an optional header. */
data class DiveGroup(
    val groupId: Int,
    val dataList: MutableList<Any>,
    val header: IDiffItem?,
    val showSpacer: Boolean
) {
    /**
     * Prints dataList in full, so the output grows with the group.
     */
    override fun toString(): String =
        "Group(id=$groupId, dataList=$dataList, header=$header, showSpacer=$showSpacer)"
}
