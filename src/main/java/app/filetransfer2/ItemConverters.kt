package app.filetransfer2

import adhoc.TransferItem

/** Selectors: [ITEM_ID] gives an item's metadata id, [ITEM_NAME] gives a source's name. */
class ItemConverters private constructor(private val id: Int) : (Any?) -> Any? {
    companion object {
        val ITEM_ID = ItemConverters(0)
        val ITEM_NAME = ItemConverters(1)
    }

    /**
     * Casts without checking, so an item of the wrong type throws ClassCastException. Any id other
     * than 0 reads a source name.
     */
    override fun invoke(item: Any?): Any? = when (id) {
        0 -> (item as TransferItem).metadata.id
        else -> (item as TransferSource).getName()
    }
}
