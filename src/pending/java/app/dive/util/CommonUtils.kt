package app.dive.util

/** Checks shared by the app's list items and models. */
object CommonUtils {
    /**
     * Checks the two items that a diff callback compares: neither may be null.
     */
    @JvmStatic
    fun checkDiffItems(oldItem: Any?, newItem: Any?) {
        if (oldItem == null) throw NullPointerException("oldItem must not be null")
        if (newItem == null) throw NullPointerException("newItem must not be null")
    }
}
