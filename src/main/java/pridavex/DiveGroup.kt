package pridavex

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

/** Adapter items grouped under an id, with an optional header. */
data class DiveGroup(
    val groupId: Int,
    val dataList: MutableList<Any>,
    val header: IDiffItem?,
    val showSpacer: Boolean,
    /** Set for a group whose rows show no divider line. */
    val hideDivider: Boolean = false,
    /** Set for a group whose rows are shown but cannot be used (e.g. an offline dive). */
    val disable: Boolean = false,
) {
    /**
     * Prints dataList in full, so the output grows with the group.
     */
    override fun toString(): String =
        "Group(id=$groupId, dataList=$dataList, header=$header, showSpacer=$showSpacer)"
}
