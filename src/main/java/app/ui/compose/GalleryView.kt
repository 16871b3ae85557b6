/*
 * Renders a full-width gallery section on the surface colour: a header row with a section title at
 * the start and an upper-cased see-all button at the end, then a carousel of the given image
 * media. The tag, media list and listener pass unchanged to CarouselHostView, and the header
 * button does nothing but invoke onPressedSeeAll.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.carousel2.CarouselHostView
import app.carousel2.MediaCallbacks
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import typography.AppTypography
import theme.GdsTheme
import theme2.ThemeTextStyles

@Composable
fun GalleryView(
    tag: String,
    mediaFiles: List<ImageMedia>,
    listener: MediaCallbacks,
    onPressedSeeAll: () -> Unit
) {
    // Padding is applied after background, so the surface colour also fills the 8 dp bottom gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(GdsTheme.colors.surface)
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the title to the start and the button to the end; with zero
        // horizontal padding, the title's own 16 dp start padding sets its inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.gallery_string),
                modifier = Modifier.padding(start = 16.dp),
                style = ThemeTextStyles.defaultColor(AppTypography.sectionTitle)
            )

            // uppercase() with no locale argument is locale-invariant, so the label is upper-cased
            // the same way on every device.
            TextButton(
                onClick = { onPressedSeeAll() },
                content = {
                    Text(
                        text = stringResource(R.string.see_all).uppercase(),
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                }
            )
        }
        
        // The carousel's own 8 dp bottom padding adds to the column's 8 dp, giving 16 dp below the
        // carousel.
        CarouselHostView(
            tag,
            mediaFiles,
            listener,
            "PelsaLinOverviewGalleryCarousel",
            Modifier.padding(bottom = 8.dp)
        )
    }
}
