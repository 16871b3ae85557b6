/*
 * Shifts each ViewPager2 page sideways against its scroll position, and mirrors the shift in
 * right-to-left layouts.
 */
package app.carousel

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView

class CarouselPageTransformer(private val carousel: LegacyCarouselView) : ViewPager2.PageTransformer {
    /**
     * The shift is -position times 34 dp (2 × 16 + 2) in pixels: the page at position 1 moves 34
     * dp toward the start, and the page at -1 moves 34 dp toward the end.
     */
    override fun transformPage(page: View, position: Float) {
        // In RTL layouts, move in the opposite direction
        val translationOffset =
            -position * (2.0f * UnitConversions.dpToPx(16, carousel.context) + UnitConversions.dpToPx(2, carousel.context))
        if (ViewCompat.getLayoutDirection(carousel) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            page.translationX = -translationOffset
        } else {
            page.translationX = translationOffset
        }
    }
}
