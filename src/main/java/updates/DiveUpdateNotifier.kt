package updates

/**
 * Holds the one listener that is told about dive updates. The screen that is resumed sets itself
 * as [listener], replacing any earlier one.
 */
class DiveUpdateNotifier {
    var listener: DiveUpdateListener? = null

    companion object {
        // Created lazily by its first user.
        @JvmStatic
        var instance: DiveUpdateNotifier? = null
    }
}
