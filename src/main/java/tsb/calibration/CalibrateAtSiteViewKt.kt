/*
 * Lays out a static, parameterless Compose screen that tells the user calibration can happen at
 * the dive site. A full-width hero image sits on top, followed by a padded column holding a
 * headline and a group of two body paragraphs. The JvmName annotation fixes the Java-visible class
 * name as CalibrateAtSiteViewKt.
 */
@file:JvmName("CalibrateAtSiteViewKt")

package tsb.calibration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.resolve
import theme2.ThemeTextStyles
import typography.AppTypography

@Composable
fun TsbCalibrationCalibrateAtSiteView() {
    // The outer column has no padding, so the image spans edge to edge, and its 16dp spacing
    // separates the image from the text block.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.f172f_dive_shop_hero),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
        )

        // The 16dp horizontal padding applies only to the text, and the 8dp spacing separates the
        // headline from the paragraph group below.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.tsb_calibration_dview_hed_can_cal_at_dive_site),
                style = ThemeTextStyles.mediumWeight(AppTypography.headline).resolve(),
            )

            // This nested column gives the two paragraphs a wider 16dp gap than the 8dp gap used
            // under the headline.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The intro string takes a format argument, which is filled with a fixed
                // device-name literal instead of a value from resources or the TSB.
                Text(
                    text =
                        stringResource(
                            id = R.string.tsb_calibration_dive_bgy_intro,
                            "Descent S1",
                        ),
                    style = AppTypography.body.resolve(),
                )

                Text(
                    text =
                        stringResource(
                            id = R.string.tsb_calibration_dive_bgy_intro_two_tap_next_when_at_surface,
                        ),
                    style = AppTypography.body.resolve(),
                )
            }
        }
    }
}
