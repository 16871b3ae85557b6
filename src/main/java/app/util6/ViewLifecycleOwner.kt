package app.util6

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle owner that this view's context stands for (the activity, possibly wrapped in
 * context wrappers), or null when the context chain holds none.
 */
fun View.findLifecycleOwner(): LifecycleOwner? {
    var current: Context? = context
    while (current != null) {
        if (current is LifecycleOwner) {
            return current
        }
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
