package app.fenvetix.edit

import com.garmin.android.apps.dive.type.DiveTag

internal class DiveTagFilter(
    private val adapter: EditFenveTixAdapter,
    private val position: Int,
    private val kind: Int,
) : (DiveTag) -> Boolean {
    // Accepts only tags that the dive does not carry yet.
    override fun invoke(tag: DiveTag): Boolean {
        // Throws ClassCastException if the item at position is not EditFenveTixChips.
        adapter.getItem(position) as EditFenveTixChips
        // With no dive detail or no tags, every tag is accepted.
        return adapter.diveDetail?.diveTags?.contains(tag) != true
    }
}
