package app.size

import android.content.Context

/**
 * Equality and hash follow the Context only, so two providers for the same Context count as one
 * key.
 */
class ScreenSizeProvider(val context: Context) : CacheFactory {
    override suspend fun create(): Size2 {
        // The longer side gives the same value in either orientation.
        val s = context.resources.displayMetrics.let {
            maxOf(it.widthPixels, it.heightPixels)
        }
        // Width and height share the same instance, sized to the longer screen side.
        val dimension = PixelBudgetCache(s)
        return Size2(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is ScreenSizeProvider && context == other.context)

    override fun hashCode(): Int = context.hashCode()
}
