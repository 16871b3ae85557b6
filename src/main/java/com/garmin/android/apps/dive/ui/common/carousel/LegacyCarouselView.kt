/*
 * Wraps a ViewPager2 carousel with a CarouselDotsView indicator and a page-number label, all
 * inflated from one layout. setItems feeds the adapter and sizes the dots and the label. Page
 * moves then arrive through the registered CarouselPageListener or the static companion helpers,
 * which move the pager and pass the position to the dots view. Each update shows the page-number
 * label at full opacity. Later, an AlphaAnimation fades it out, and any later update cancels that
 * fade.
 */
package com.garmin.android.apps.dive.ui.common.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.carousel.CarouselAdapter
import app.carousel.CarouselCallbacks
import app.carousel.CarouselItemDecoration
import app.carousel.CarouselPageListener
import app.carousel.CarouselPageTransformer
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ViewCarouselBinding
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import views.setVisible

class LegacyCarouselView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    private val adapter = CarouselAdapter(context)

    private val binding: ViewCarouselBinding

    var selectedPosition: Int? = null
        private set
    private var pageCount = 0
    private var fadeAnimation: AlphaAnimation? = null

    var carouselScrollAction: ((Int) -> Unit)? = null

    var showCarouselDots = true
        set(value) {
            field = value
            dotsView.setVisible(value && pageCount > 1)
        }

    var showPageNumberView = true
        set(value) {
            field = value
            updatePageNumber()
        }

    var clickHandler: CarouselCallbacks?
        get() = adapter.listener
        set(value) {
            adapter.listener = value
        }

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_carousel, this, false)
        addView(root)

        // look up the required child views, reporting the first one that is missing
        var missingId = R.id.carousel_dots_view
        val dots = ViewBindings.findChildViewById<CarouselDotsView>(root, R.id.carousel_dots_view)
        val pageNumber = if (dots != null) {
            missingId = R.id.carousel_view_page_number
            ViewBindings.findChildViewById<TextView>(root, R.id.carousel_view_page_number)
        } else null
        val pager = if (pageNumber != null) {
            missingId = R.id.carousel_view_pager
            ViewBindings.findChildViewById<ViewPager2>(root, R.id.carousel_view_pager)
        } else null
        if (dots == null || pageNumber == null || pager == null) {
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        binding = ViewCarouselBinding(root as LinearLayout, dots, pageNumber, pager)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        viewPager.adapter = adapter
        // With clipping off and three offscreen pages kept on each side, neighbouring pages stay
        // attached and can draw outside the pager's padding.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        viewPager.offscreenPageLimit = 3
        viewPager.addItemDecoration(CarouselItemDecoration())

        configurePageTransformer()

        viewPager.registerOnPageChangeCallback(CarouselPageListener(this))
    }

    /**
     * This property has no backing field and reads binding on each access, so init can use it even
     * though it is declared later.
     */
    private val viewPager: ViewPager2 get() = binding.carouselViewPager

    val dotsView: CarouselDotsView get() = binding.carouselDotsView

    val pageNumberView: TextView get() = binding.carouselViewPageNumber

    val currentPosition: Int get() = viewPager.currentItem

    val hasPhotos: Boolean get() = adapter.itemCount > 0

    companion object {
        @JvmStatic
        fun setCurrentPage(view: LegacyCarouselView, position: Int, smoothScroll: Boolean) {
            view.viewPager.setCurrentItem(position, smoothScroll)
            view.setDotsPosition(position)
            // After a jump without smooth scrolling, the page transformer runs again on the next
            // frame so the new pages get their transformed look.
            if (!smoothScroll) {
                view.viewPager.post {
                    view.viewPager.requestTransform()
                }
            }
        }

        @JvmStatic
        fun viewPagerOf(view: LegacyCarouselView): ViewPager2 = view.viewPager

        @JvmStatic
        fun updateDotsPosition(view: LegacyCarouselView, position: Int) =
            view.setDotsPosition(position)
    }

    private fun setDotsPosition(position: Int) {
        // The label is refreshed only when a position was already selected. The first selection
        // after construction or resetPageState leaves it as it is.
        selectedPosition?.let {
            updatePageNumber()
        }
        selectedPosition = position
        // CarouselDotsView clamps the page to its range and ignores a repeat of the current page.
        dotsView.selectedPage = position
    }

    fun getPageView(position: Int): View? {
        // ViewPager2's first child is its internal RecyclerView. The result is null for a page
        // that is not currently laid out.
        val recyclerView = viewPager[0] as RecyclerView
        val layoutManager = recyclerView.layoutManager
        return layoutManager?.findViewByPosition(position)
    }

    /**
     * Resets a recycled carousel: no selected page, any running fade cancelled, and the page
     * number fully transparent.
     */
    fun resetPageState() {
        // With selectedPosition null, the next setDotsPosition skips the label update, so the
        // label stays hidden.
        selectedPosition = null
        fadeAnimation?.cancel()
        pageNumberView.alpha = 0f
    }

    fun updatePageNumber() {
        fadeAnimation?.cancel()
        // Cancelling first lets the alpha set here take effect. The label is visible only with
        // more than one item and when showPageNumberView is on.
        pageNumberView.alpha = if (adapter.itemCount > 1 && showPageNumberView) 1f else 0f
        // 153 of 255 makes the label background about 60% opaque.
        pageNumberView.background.alpha = 153
        // Shows the page 1-based, so item 0 of 4 pages reads "1/4".
        pageNumberView.text = "${viewPager.currentItem + 1}/$pageCount"
    }

    fun scrollToPage(position: Int, smoothScroll: Boolean) {
        // Posting defers the jump until the pager has handled pending work, such as items just
        // submitted.
        viewPager.post {
            setCurrentPage(this, position, smoothScroll)
        }
    }

    fun configurePageTransformer() {
        viewPager.setPageTransformer(CarouselPageTransformer(this))
    }

    fun startPageNumberFade() {
        if (!showPageNumberView) {
            return
        }
        val fadeAnim = AlphaAnimation(1f, 0f)
        fadeAnim.interpolator = DecelerateInterpolator()
        // The label stays opaque for two seconds, then fades over one second, and fillAfter keeps
        // it transparent afterwards. The animation is stored so updatePageNumber and
        // resetPageState can cancel it.
        fadeAnim.startOffset = 2000
        fadeAnim.duration = 1000
        fadeAnim.fillAfter = true
        fadeAnimation = fadeAnim
        pageNumberView.startAnimation(fadeAnim)
    }

    fun setItems(
        items: List<IDiffItem>,
        animateReload: Boolean
    ) {
        adapter.submitItems(items, animateReload)
        dotsView.numberOfPages = items.size
        // pageCount must be set before updatePageNumber so the label shows the new total.
        pageCount = items.size
        val isVisible = (showCarouselDots && items.size > 1)
        dotsView.setVisible(isVisible)
        updatePageNumber()
        startPageNumberFade()
    }
}
