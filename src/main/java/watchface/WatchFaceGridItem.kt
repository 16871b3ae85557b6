package watchface

/**
 * isSelected is a var, so toggling it changes equals and hashCode for this data class.
 */
data class WatchFaceGridItem(
    @JvmField val index: Int,
    @JvmField val imageName: String,
    @JvmField var isSelected: Boolean
) {
    /** A face as the device reports it: index and selection, without an image name. */
    constructor(index: Int, isSelected: Boolean) : this(index, "", isSelected)
}
