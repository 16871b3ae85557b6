/*
 * A RecyclerView that returns false from onTouchEvent, so it never scrolls from touches and leaves
 * unhandled events to its parent.
 */
package com.garmin.android.apps.dive.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 1)
class IgnoreTouchesRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {
  override fun onTouchEvent(e: MotionEvent?): Boolean = false
}
