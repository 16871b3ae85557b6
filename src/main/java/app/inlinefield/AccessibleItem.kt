package app.inlinefield

/**
 * A list item that tells whether it may be dragged to another place in its list.
 */
interface AccessibleItem {
    fun canReorder(): Boolean
}
