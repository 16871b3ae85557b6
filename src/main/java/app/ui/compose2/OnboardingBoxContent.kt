/*
 * Layers the caller's content over a full-size onboarding background image inside a Box, with both
 * anchored at the top-start corner. Like DrawerWithHeaderContent, the class stores the content
 * lambda and draws it when invoked as a composable.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.garmin.android.apps.dive.R

internal class OnboardingBoxContent(
    val content: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The Box has no size modifier, but the image uses fillMaxSize. So when the parent's
        // bounds are finite, the Box grows to the largest size allowed rather than just the
        // content's size.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Background image tinted with a multiplied color, drawn behind the content
            Image(
                painter = painterResource(id = R.drawable.onboarding_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.onboarding_background_tint), BlendMode.Multiply),
            )
            // The content is emitted after the image, so it is drawn on top of the cropped, tinted
            // background.
            content()
        }
    }

}
