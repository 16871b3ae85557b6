package app.dive.util3

import android.content.Context
import android.view.View
import app.dive.tsbstats.LayoutChangeHandler

/**
 * Gives [view] a touch area of at least 48dp on each axis once it is laid out (see
 * LayoutChangeHandler's view branch).
 */
fun applyStyle(view: View, context: Context) {
    view.addOnLayoutChangeListener(LayoutChangeHandler(1, view, context))
}
