/*
 * Builds a padded, surface-coloured card that asks the user to rate a dive: two stacked texts,
 * then a row pairing a circular image with the stars. The screen width from the current
 * configuration selects one of two spacing sets for that row. No rating state is held here; the
 * star row reports each selection through onStarClick.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.widget.DeviceImage
import com.garmin.android.apps.dive.R
import theme.TextStyleProvider
import typography.AppTypography
import theme.GdsTheme
import theme2.ThemeTextStyles

/**
 * Dive rating prompt: headline, info text, then an image next to the stars. The Int that ReviewStars
 * reports is forwarded to onStarClick unchanged.
 */
@Composable
fun HowWasThisDiveView(
    tag: String?,
    onStarClick: (Int) -> Unit
) {
    // Narrow screens get tighter spacing between the image and the stars
    val ischeckFlag = LocalConfiguration.current.screenWidthDp.dp <= 320.dp

    // Padding comes after background, so the surface colour also covers the 16 dp inset on every
    // side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(GdsTheme.colors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Bold is layered on the default-colour headline style, while the info text below takes
        // the secondary colour.
        Text(
            text = stringResource(R.string.dive_rating_cta),
            style = TextStyleProvider.bold(ThemeTextStyles.defaultColor(AppTypography.headline))
        )

        Text(
            text = stringResource(R.string.dive_rating_info),
            style = ThemeTextStyles.secondaryColor(AppTypography.body)
        )

        // For example, a 320 dp wide screen gives 16 dp between image and stars and 8 between
        // stars, while a 360 dp screen gives 24 and 16.
        Row(
            modifier = Modifier
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(
                if (ischeckFlag) 16.dp else 24.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // tag may be null and is passed straight through as mediaId; with no placeholder, the
            // image is cropped to fill the 40 dp square and then clipped to a circle.
            DeviceImage(
                mediaId = tag,
                placeholder = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )

            // starSpacing takes a plain Int rather than a dp value, and the accent colour is
            // passed as dieableColor.
            ReviewStars(
                modifier = Modifier,
                starSpacing = if (ischeckFlag) 8 else 16,
                dieableColor = GdsTheme.colors.accent,
                enable = true,
                onStarClick = onStarClick,
            )
        }
    }

}
