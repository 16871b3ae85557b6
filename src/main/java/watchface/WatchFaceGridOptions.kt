package watchface

/**
 * The device's current value of a watch face grid row: one entry per face with its index and
 * whether it is the selected one. The faces' images come from the row's view options, so the
 * entries here carry none.
 */
data class WatchFaceGridOptions(
    val items: List<WatchFaceGridItem>
)
