// A stand-in for StfalconImageViewer's MultiTouchViewPager (the library is not served on Maven Central): a ViewPager that records whether paging is idle and survives multi-touch events.
package com.stfalcon.imageviewer.common.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MultiTouchViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    /** True while the pager is idle (scroll state 0); set by the app's page listener. */
    @JvmField
    var f: Boolean = true

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                f = state == SCROLL_STATE_IDLE
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // A second pointer can leave ViewPager with an invalid pointer index.
            false
        }

    override fun onTouchEvent(ev: MotionEvent): Boolean =
        try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
}
