package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt

/**
 * A copy of this bitmap in one colour: every drawn pixel takes the colour and keeps its alpha.
 */
fun Bitmap.tintBitmap(@ColorInt color: Int): Bitmap {
    val tinted = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
    Canvas(tinted).drawBitmap(this, 0f, 0f, paint)
    return tinted
}
