/*
 * Provides bitmap and ASCII-only string helpers, plus a suspend bridge for Apollo calls. Scaling
 * recycles the receiver when it creates a new bitmap. Copying, tinting and PNG encoding leave the
 * receiver intact.
 */
package app.util6

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import app.network.callback.ApolloResponseCallback
import com.apollographql.apollo.ApolloCall
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.ByteArrayOutputStream
import kotlin.reflect.KCallable

// Suspends until the callback registered on this call resumes the continuation.
suspend fun ApolloCall<Any>.awaitResult(): Any? = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }

    // The cancellation handler is registered before enqueueing, so cancelling the coroutine
    // mid-request also cancels the call.
    enqueue(ApolloResponseCallback(continuation))
}

/**
 * Only an ASCII lowercase first letter changes: "abc" gives "Abc", while "éa" and "1a" are
 * returned as is.
 */
internal fun String.capitalize(): String {
    if (isEmpty()) return this
    if (this[0] !in 'a'..'z') return this
    return StringBuilder(length)
        .append(this[0].uppercaseChar())
        .append(this, 1, length)
        .toString()
}

/**
 * The count is parameters.size, which includes an instance or extension receiver, so a member with
 * one declared parameter needs two args. A mismatch throws IllegalArgumentException.
 */
internal fun KCallable<*>.checkArgumentCount(args: Array<out Any?>) {
    require(arguments == args.size) {
        "Callable expects $arguments arguments, but ${args.size} were provided."
    }
}

fun Bitmap.scaleImage(): Bitmap {
    val scaledBitmap = Bitmap.createScaledBitmap(
        this,
        256,
        256,
        true
    )
    // Callers must stop using the receiver once it is recycled; if the same instance comes back,
    // it stays alive.
    if (scaledBitmap != this) {
        recycle()
    }
    return scaledBitmap
}

/**
 * Copies a [Bitmap], keeping its config or falling back to ARGB_8888 when it has none.
 */
fun Bitmap.copyImage(): Bitmap {
    return copy(config ?: Bitmap.Config.ARGB_8888, isMutable)
}

private inline fun isUpperAt(index: Int, s: String): Boolean {
    return s[index] in 'A'..'Z'
}

/**
 * PNG is lossless, so the quality value of 100 has no effect, and use closes the stream after the
 * bytes are taken.
 */
fun Bitmap.saveToByteArray(): ByteArray {
    val outputStream = ByteArrayOutputStream().use {
        compress(Bitmap.CompressFormat.PNG, 100, it)
        it.toByteArray()
    }
    return outputStream
}

/**
 * Only A to Z are lowered, so "ÄB" becomes "Äb" whatever the locale.
 */
internal inline fun String.lowercaseAscii(): String =
    buildString(this@lowercaseAscii.length) {
        for (index in this@lowercaseAscii.indices) {
            val char = this@lowercaseAscii[index]
            append(if (char in 'A'..'Z') char.lowercaseChar() else char)
        }
    }

private fun FloatArray.boundsOf(): RectF {
    val bounds = RectF(
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY,
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY
    )
    // Values are read as x,y pairs ending at index i, so an odd trailing value is skipped. Each
    // coordinate is rounded to one decimal, so 1.26 becomes 1.3.
    var i = 1

    while (i < this.size) {
        val x = Math.round(this[i - 1] * 10) / 10.0f
        val y = Math.round(this[i] * 10) / 10.0f
        bounds.left = if (x < bounds.left) x else bounds.left
        bounds.top = if (y < bounds.top) y else bounds.top
        bounds.right = if (x > bounds.right) x else bounds.right
        bounds.bottom = if (y > bounds.bottom) y else bounds.bottom
        i += 2
    }

    // sort swaps reversed edges so that left <= right and top <= bottom.
    bounds.sort()
    return bounds
}

fun Bitmap.tintImage(color: Int): Bitmap {

    // Create Paint with ColorFilter.
    val paint = Paint()
    // SRC_IN keeps each pixel's alpha and replaces its colour, leaving a flat tint on a new bitmap
    // of the same size.
    paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    val emptyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(emptyBitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return emptyBitmap
}
