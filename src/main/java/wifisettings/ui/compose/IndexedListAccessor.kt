package wifisettings.ui.compose

class IndexedListAccessor(
    val items: List<*>,
    val kind: Int
) : Function1<Int, Any?> {
    // Looks up the item at the index and yields no content type for it.
    override fun invoke(index: Int): Any? {
        // An index outside the list throws here rather than yielding null.
        items.get(index)

        return null
    }
}
