package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Lets its child scroll before an enclosing [ViewPager2] takes over the gesture.
 */
@StabilityInferred(parameters = 0)
class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs) {
  private var initialTouchX = 0f
  private var initialTouchY = 0f
  /**
   * Minimum movement, in pixels, before a move counts as a drag.
   */
  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

  /**
   * The first child of this NestedScrollableHost, which receives the nested scroll, or null when there is none.
   */
  private val mChild: View?
    get() = if (childCount > 0) getChildAt(0) else null

  /**
   * Only decides whether the parent may intercept. The return value always comes from FrameLayout.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // early return if there is no enclosing ViewPager2 or the child can't scroll along its orientation
    val parentViewPager = mParentViewPager ?: return super.onInterceptTouchEvent(ev)
    val orientation = parentViewPager.orientation
    val canTheChildScroll = (canScrollInOrientation(-1f, orientation) ||
      canScrollInOrientation(1f, orientation))

    if (!canTheChildScroll) return super.onInterceptTouchEvent(ev)

    if (ev.action == MotionEvent.ACTION_DOWN) {
      // keep the parent from intercepting until the gesture direction is known
      initialTouchX = ev.x
      initialTouchY = ev.y
      parent.requestDisallowInterceptTouchEvent(true)
    } else if (ev.action == MotionEvent.ACTION_MOVE) {
      val dx = ev.x - initialTouchX
      val dy = ev.y - initialTouchY
      val isViewPagerHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

      // movement along the pager's own axis counts half
      val scaledDx = abs(dx) * if (isViewPagerHorizontal) .5f else 1f
      val scaledDy = abs(dy) * if (isViewPagerHorizontal) 1f else .5f

      if (scaledDx > touchSlop || scaledDy > touchSlop) {
        if (isViewPagerHorizontal == (scaledDy > scaledDx)) {
          // the gesture runs across the ViewPager2's orientation, so the
          // NestedScrollableHost lets the parent handle it
          parent.requestDisallowInterceptTouchEvent(false)
        } else {
          if (canScrollInOrientation(
              if (isViewPagerHorizontal) dx else dy,
              orientation,
            )
          ) {
            // allow child to scroll
            parent.requestDisallowInterceptTouchEvent(true)
          } else {
            // if the child can't scroll, we let the parent scroll
            parent.requestDisallowInterceptTouchEvent(false)
          }
        }
      }
    }
    return super.onInterceptTouchEvent(ev)
  }

  private val mParentViewPager: ViewPager2?
    get() {
      // Walks up the view tree; null when no ancestor is a ViewPager2.
      var v: View? = parent as? View
      while (v != null && v !is ViewPager2) {
        v = v.parent as? View
      }
      return v as? ViewPager2
    }

  private fun canScrollInOrientation(delta: Float, orientation: Int): Boolean {
    // A finger moving by a positive delta scrolls content toward the negative direction, hence the
    // negation. A zero delta gives direction 0.
    val direction = -sign(delta).toInt()
    return when (orientation) {
      // 0 and 1 are ViewPager2's horizontal and vertical orientations. Any other value throws.
      0 -> mChild?.canScrollHorizontally(direction) ?: false
      1 -> mChild?.canScrollVertically(direction) ?: false
      else -> throw IllegalArgumentException()
    }
  }
}
