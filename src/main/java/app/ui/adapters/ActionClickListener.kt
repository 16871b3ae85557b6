package app.ui.adapters

import android.view.View

/**
 * An onClick listener for an item.
 */
typealias ActionClickListener = ((View) -> Unit)
