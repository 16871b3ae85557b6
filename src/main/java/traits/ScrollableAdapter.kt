package traits

import app.adapter.ViewHolderBase

/** An adapter of a scrolling list whose rows each take a fixed vertical space. */
interface ScrollableAdapter {
    /** The vertical space, in pixels, that a row of the given view type takes. */
    fun getItemPadding(holder: ViewHolderBase, viewType: Int): Int
}
