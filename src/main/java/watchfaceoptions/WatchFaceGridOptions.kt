package watchfaceoptions

import watchface.WatchFaceGridItem

/**
 * The composition options of a watch face grid row: the row, the icon set and frame image that
 * the grid draws its faces with, and the faces it offers.
 */
data class WatchFaceGridOptions(
    val rowId: Int,
    val iconSet: String,
    val frameImageName: String,
    val items: List<WatchFaceGridItem>
)
