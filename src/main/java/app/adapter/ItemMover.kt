package app.adapter

/**
 * Moves the rows of a [ReorderableAdapter] for its view holders: the holders read their items
 * through [adapter], and the accessibility move actions call [move].
 */
class ItemMover(val adapter: ReorderableAdapter) {

    /**
     * Moves the item at [from] to [to]; only rows that can reorder are swapped.
     */
    fun move(from: Int, to: Int) {
        adapter.swapItems(from, to, null)
    }
}
