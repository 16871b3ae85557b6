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

/** The same scope for callers that name it through an object: see [getLifecycleScope]. */
object LifecycleScopes {
    @JvmStatic
    fun scopeFor(context: Context): LifecycleCoroutineScope = context.getLifecycleScope()

    @JvmStatic
    fun getLifecycleScope(context: Context): LifecycleCoroutineScope = context.getLifecycleScope()
}
