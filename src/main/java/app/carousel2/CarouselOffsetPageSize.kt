package app.carousel2

import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

data class CarouselOffsetPageSize(val offset: Dp) : PageSize {
    /**
     * Example: 1080 px space, 16 px spacing and an offset of 40 px give 1080 - 32 - 40 = 1008 px.
     */
    override fun Density.calculateMainAxisPageSize(
        availableSpace: Int,
        pageSpacing: Int,
    ): Int {
        // Reduce the page width by twice the page spacing and by the offset
        return availableSpace - (pageSpacing * 2) - offset.roundToPx()
    }
}
