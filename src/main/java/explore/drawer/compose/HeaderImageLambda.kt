/*
 * Draws the fallback drawable at the full size its parent allows, with the explore image content
 * description as its accessibility label.
 */
package explore.drawer.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R

internal object HeaderImageLambda {
    @Composable
    operator fun invoke(url: String) {
        // fillMaxSize leaves the image's bounds to the caller's constraints, so the surrounding
        // layout decides how large the header image appears.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(R.drawable.img_fallback),
            contentDescription = stringResource(R.string.explore_image_cd)
        )
    }
}
