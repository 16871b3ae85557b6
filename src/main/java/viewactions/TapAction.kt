package viewactions

import android.view.View

/** Runs [action] when the view is tapped; it replaces the view's earlier click listener. */
fun View.setTapAction(action: () -> Unit) {
    setOnClickListener { action() }
}
