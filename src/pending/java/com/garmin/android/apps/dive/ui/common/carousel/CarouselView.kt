/*
 * Horizontal photo carousel built on a ViewPager2 with page dots and an "n/total" label that fades
 * out after the pager settles. setItems feeds the adapter and records pageCount, which sizes the
 * dots and the label; the page change callback then moves the dots, refreshes the label and
 * restarts the fade each time a page settles, and keeps the label fully shown while a drag is in
 * progress. Dots and label appear only when there is more than one item and their show flags are
 * on.
 */
package com.garmin.android.apps.dive.ui.common.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import carousel.CarouselAdapter
import carousel.CarouselClickHandler
import carousel.CarouselItemDecoration
import carousel.CarouselPageTransformer

import com.garmin.android.apps.dive.databinding.ViewCarouselBinding

import views.ViewVisibility
import kotlin.time.Duration.Companion.seconds

class CarouselView(
    context: Context,
    attrs: AttributeSet?,
) :
    LinearLayout(context, attrs, 0) {

    /**
     * Stays null until the first setDotsPosition call, which lets that call skip refreshing the
     * label.
     */
    private var selectedPage: Int? = null
    val dotsView get() = binding.carouselDotsView
    val pageNumberView get() = binding.carouselViewPageNumber
    private val mViewPager: ViewPager2 get() = binding.carouselViewPager
    private val adapter: CarouselAdapter = CarouselAdapter(context)
    private val binding: ViewCarouselBinding
    private var fadeAnimation: AlphaAnimation? = null
    private var pageCount = 0
    val currentPosition get() = mViewPager.currentItem
    val hasPhotos get() = adapter.itemCount > 0
    var carouselScrollAction: ((Int) -> Unit)? = null

    var clickHandler: CarouselClickHandler?
        get() = adapter.clickHandler
        set(value) { adapter.clickHandler = value }

    var showCarouselDots = true
        set(value) {
            field = value
            // Dots are only shown with at least two pages, whatever the flag says.
            ViewVisibility.setVisible(dotsView, value && pageCount > 1)
        }

    var showPageNumberView = true
        set(value) {
            field = value
            updatePageNumber()
        }

    init {
        // Must run first, since the pager, dots and label getters all read binding.
        binding = ViewCarouselBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        mViewPager.apply {
            this.adapter = this@CarouselView.adapter
            // With clipping off, neighbouring pages can draw outside the pager's padding.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            addItemDecoration(CarouselItemDecoration())
        }
        applyPageTransformer()
        mViewPager.registerOnPageChangeCallback(createPageCallback())
    }

    /**
     * Scrolls to the given page once the pager has processed its pending work,
     * then moves the dots to the same position.
     */
    fun scrollToPageDeferred(position: Int, animated: Boolean) {
        mViewPager.post {
            mViewPager.setCurrentItem(position, animated)
            setDotsPosition(position)
            // After a jump without animation, a second post asks the pager to rerun the page
            // transformer once the jump has been applied.
            if (!animated) {
                mViewPager.post {
                    mViewPager.requestTransform()
                }
            }
        }
    }

    /**
     * Reads the ViewPager2's first child as its RecyclerView; gives null when that position has no
     * laid-out view.
     */
    fun getPageViewAt(position: Int) =
        (mViewPager[0] as RecyclerView).layoutManager?.findViewByPosition(position)

    private fun applyPageTransformer() {
        mViewPager.setPageTransformer(
            CarouselPageTransformer(this),
        )
    }

    fun updatePageNumber() {
        fadeAnimation?.cancel()
        // Hidden with one or zero items even when showPageNumberView is true.
        pageNumberView.alpha =
            if (adapter.itemCount > 1 && showPageNumberView) {
                1F
            } else {
                0F
            }

        // At rest the background is 153 of 255, about 60% opaque; drags raise it to 255.
        pageNumberView.background.alpha = 153
        // The position is zero-based, so currentItem 2 with pageCount 5 shows "3/5".
        pageNumberView.text = "${mViewPager.currentItem + 1}/$pageCount"
    }

    fun fadeOutPageNumber() {
        if (!showPageNumberView) return
        // Waits 2000 ms, then fades over 1000 ms; fillAfter keeps the label invisible afterwards
        // until updatePageNumber or a drag cancels it.
        fadeAnimation = AlphaAnimation(1.0F, 0.0F).apply {
            interpolator = DecelerateInterpolator()
            startOffset = 2.seconds.inWholeMilliseconds
            duration = 1.seconds.inWholeMilliseconds
            fillAfter = true
        }
        pageNumberView.startAnimation(fadeAnimation)
    }

    fun setItems(items: List<Any>, keepPosition: Boolean) {
        adapter.setItems(items, keepPosition)
        // Set before updatePageNumber so the label shows the new total.
        pageCount = items.size
        dotsView.setNumberOfPages(items.size)
        ViewVisibility.setVisible(dotsView, showCarouselDots && items.size > 1)
        updatePageNumber()
        fadeOutPageNumber()
    }

    private fun createPageCallback() =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPx: Int) {
                // An offset of zero means the pager has settled on pos; with one or no items
                // nothing is updated.
                if (posOffset == 0.0f) {
                    if (adapter.itemCount <= 1) return
                    carouselScrollAction?.invoke(pos)
                    setDotsPosition(pos)
                    updatePageNumber()
                    fadeOutPageNumber()
                } else {
                    // While a drag is in progress, the page number stays fully visible when enabled.
                    fadeAnimation?.cancel()
                    pageNumberView.alpha = if (showPageNumberView) 1.0F else 0.0F
                    pageNumberView.background.alpha = 255
                }
            }
        }

    private fun setDotsPosition(position: Int) {
        // Skipped on the first call; later calls refresh the label for the new page.
        if (selectedPage != null) updatePageNumber()

        selectedPage = position
        dotsView.setSelectedPage(position)
    }
}
