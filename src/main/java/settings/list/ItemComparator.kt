package settings.list

import watchface.WatchFaceGridItem

/**
 * The order of the watch face grid: by each item's index, in both submitList forms of
 * SettingsAdapter ([kind] tells which form built it).
 */
class ItemComparator(private val kind: Int) : Comparator<WatchFaceGridItem> {
    override fun compare(first: WatchFaceGridItem, second: WatchFaceGridItem): Int =
        compareValues(first.index, second.index)
}
