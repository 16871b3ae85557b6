/*
 * Serves as one callback type for many Compose content lambdas, picked by kind. Kinds 0 through 10
 * treat the arguments as a Composer and an Int and call one fixed composable each, from the
 * no-transmitters view through readiness, calibration, review and velocity help screens. Any other
 * kind reuses changedFlags as an image position and renumbers a SelectableImage after a removal.
 */
package app.transmitters

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dive.readiness.howToUseReadingHelpView
import app.dive.readiness.howWeCalculateHelpView
import app.dive.readiness.readinessScoreHelpView
import app.readiness2.ReadinessDayView
import app.reviews.EditReviewViews
import com.garmin.android.apps.dive.ui.common.images.grid.SelectableImage
import com.garmin.android.apps.dive.ui.logs.chart.VelocityHelpScreen
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationReadyToStartView
import tsb.calibration.TsbCalibrationIntroView
import tsb.calibration.calibrateAtSiteView

/**
 * changedFlags holds Compose change flags for kinds 0 to 10, but the removed position for every
 * other kind.
 */
class ComposeContentFunction(
    val changedFlags: Int,
    val kind: Int  // 0–10 = recompose a composable, else = update a selectable image's index
): Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p0 as Composer
                p1 as Int
                // Sets the lowest bit of the stored flags and runs them through updateChangedFlags
                // before the call; every composable case below does the same.
                NoTransmittersView(composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            1 -> {
                val composer = p0 as Composer
                p1 as Int
                ReadinessDayView.emptyDayView(composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            else -> {
                // Kinds above 1 fall into this nested switch, and any kind outside 0 to 10 reaches
                // the image branch, negative ones included.
                when (kind) {
                    2 -> {
                        val composer = p0 as Composer
                        p1 as Int
                        howToUseReadingHelpView(composer, updateChangedFlags(changedFlags or 1))
                        return Unit
                    }
                    3 -> {
                        val composer = p0 as Composer
                        p1 as Int
                        howWeCalculateHelpView(composer, updateChangedFlags(changedFlags or 1))
                        return Unit
                    }
                    4 -> {
                        val composer = p0 as Composer
                        p1 as Int
                        readinessScoreHelpView(composer, updateChangedFlags(changedFlags or 1))
                        return Unit
                    }
                    5 -> {
                        val composer = p0 as Composer
                        p1 as Int
                        calibrateAtSiteView(composer, updateChangedFlags(changedFlags or 1))
                        return Unit
                    }
                    6 -> {
                        val composer = p0 as Composer
                        p1 as Int
                        TsbCalibrationIntroView(composer, updateChangedFlags(changedFlags or 1))
                        return Unit
                    }
                    7 -> {
                        val composer = p0 as Composer
                        p1 as Int
                        TsbCalibrationReadyToStartView(composer, updateChangedFlags(changedFlags or 1))
                        return Unit
                    }
                    8 -> {
                        val composer = p0 as Composer
                        p1 as Int
                        EditReviewViews.prohibitedContentText(composer, updateChangedFlags(changedFlags or 1))
                        return Unit
                    }
                    9 -> {
                        val composer = p0 as Composer
                        p1 as Int
                        EditReviewViews.reviewSpacerView(composer, updateChangedFlags(changedFlags or 1))
                        return Unit
                    }
                    10 -> {
                        val composer = p0 as Composer
                        p1 as Int
                        VelocityHelpScreen(composer, updateChangedFlags(changedFlags or 1))
                        return Unit
                    }
                    else -> {
                        // Here the first argument is a position, compared with changedFlags to
                        // tell the removed image from the rest.
                        val index = p0 as Int
                        val image = p1 as SelectableImage
                        // the image at the given index loses its number, all other numbers move down by one
                        return if (index == changedFlags) {
                            SelectableImage.withSelectedIndex(image, null)
                        } else {
                            SelectableImage.withSelectedIndex(image, image.selectedIndex?.minus(1))
                        }
                    }
                }
            }
        }
    }
}
