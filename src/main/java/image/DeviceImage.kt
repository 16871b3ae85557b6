package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * A device's picture loaded from its image URL; [imagePainter], when given, shows while it loads
 * and when the URL is missing or fails.
 */
@Composable
fun DeviceImage(
    imageURL: String?,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    imagePainter: Painter? = null,
) {
    AsyncImage(
        model = imageURL,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = imagePainter,
        error = imagePainter,
        fallback = imagePainter,
        contentScale = ContentScale.Fit,
    )
}
