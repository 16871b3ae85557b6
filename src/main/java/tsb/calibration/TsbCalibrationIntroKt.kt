/*
 * Draws the static intro screen for calibration: a centered diver illustration above a title and
 * subtitle, stacked from the top and left-aligned. It takes no parameters and holds no state, so
 * its content comes only from resources and theme styles. The JvmName annotation fixes the name of
 * the generated Java class.
 */
@file:JvmName("TsbCalibrationIntroKt")

package tsb.calibration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme2.mediumWeight
import theme.resolve
import typography.AppTypography

@Composable
fun TsbCalibrationIntroView() {
    // All content is inset 16dp horizontally. The image row fills the width, so its Center
    // arrangement centers the image even though the Column aligns children to Start.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The image is a fixed 220dp square. An empty content description marks it as
            // decorative for accessibility services.
            Image(
                modifier = Modifier
                    .width(220.dp)
                    .height(220.dp),
                painter = painterResource(R.drawable.com_garmin_dive_tsb_tsb_onboarding_diver),
                contentDescription = ""
            )
        }

        // This leaves a 56dp gap below the image and spaces the title and subtitle 8dp apart.
        Column(
            modifier = Modifier.padding(top = 56.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title string takes one format argument, filled here with a fixed device name.
            Text(
                text = stringResource(
                    R.string.com_garmin_dive_tsb_calibration_screen_title,
                    "Descent S1"
                ),
                style = AppTypography.titleStyle.mediumWeight.resolve()
            )
            Text(
                text = stringResource(R.string.com_garmin_dive_tsb_calibration_screen_subtitle),
                style = AppTypography.subtitleStyle.resolve()
            )
        }

    }
}
