package app.lifecycle3

import android.content.Context

/** This many dp in pixels on [context]'s screen, as [UnitConversions.dpToPx] gives it. */
fun Int.dpToPx(context: Context): Int = UnitConversions.dpToPx(this, context)
