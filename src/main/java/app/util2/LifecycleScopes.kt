package app.util2

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * Throws ClassCastException when this Context is not also a LifecycleOwner.
 */
fun Context.getLifecycleScope(): LifecycleCoroutineScope {
    val lifecycleOwner = this as LifecycleOwner
    return lifecycleOwner.lifecycleScope
}
