package com.garmin.android.apps.dive.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws the view into a new bitmap of the given size, after laying it out at that size.
 */
fun View.capture(width: Int, height: Int): Bitmap {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    layout(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
