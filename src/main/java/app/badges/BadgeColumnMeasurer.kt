/*
 * Turns a measured width into a badge column count and splits the items into rows of that many,
 * writing both into the given Compose states.
 */
package app.badges

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.dive.ui.badges.BadgeDisplayLocation

/**
 * Computes how many badges fit in one row of the measured width and splits the items into rows.
 */
internal class BadgeColumnMeasurer(
    private val density: Density,
    private val horizontalPadding: Float,
    private val location: BadgeDisplayLocation,
    private val columnCount: MutableIntState,
    private val rowsState: MutableState<List<List<Any>>>,
    private val items: ArrayList<Any>,
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(coordinates: LayoutCoordinates) {
        with(density) {
            val rowSize =
                (Dp(coordinates.size.width.toDp().value - (horizontalPadding * 2))) / (location.getIconSize())
            // Example: 360dp wide with 16 padding and a 64dp icon gives (360 - 32) / 64 = 5.125,
            // truncated to 5 columns. The floor of 1 keeps chunked from getting 0, which it
            // rejects.
            columnCount.intValue = rowSize.toInt().coerceAtLeast(1)
        }
        rowsState.value = items.chunked(columnCount.intValue)
    }
}
