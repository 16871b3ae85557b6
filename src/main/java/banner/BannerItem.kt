package banner

/**
 * A banner that a screen can show in one of its banner containers. The item is its identity: a
 * container shows one banner per equal item.
 */
abstract class BannerItem {
    abstract val data: BannerData

    open val size: BannerSize
        get() = BannerSize.Standard

    /** Higher values are shown before lower ones. */
    open val priority: Int
        get() = 0

    open val viewType: Int
        get() = 0

    /** The item shown in place of this one while it cannot be shown, or null for none. */
    open fun createPlaceholder(): BannerItem? = null
}
