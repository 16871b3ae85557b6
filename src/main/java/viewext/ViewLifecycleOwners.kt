package viewext

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner

/**
 * Gives the view, each time it is attached to a window, the lifecycle owner that [owner] returns
 * then (a fragment's view lifecycle owner), so the views inside it follow that lifecycle. A null
 * owner leaves the view's owner as it is.
 */
fun View.setOnCreateViewHolder(owner: () -> LifecycleOwner?) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            owner()?.let { v.setViewTreeLifecycleOwner(it) }
        }

        override fun onViewDetachedFromWindow(v: View) = Unit
    })
}
