package snackbar

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Builds the app's snackbars. */
object Snackbars {
    /** A long snackbar with [message], anchored in [container]. */
    fun make(context: Context, container: View, message: String): Snackbar =
        Snackbar.make(context, container, message, Snackbar.LENGTH_LONG)
}
