package app.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * The picture at [mediaId] (an image URL), scaled with [contentScale]; [placeholder], when given,
 * shows while it loads and when the URL is missing or fails.
 */
@Composable
fun DeviceImage(
    mediaId: String?,
    placeholder: Painter?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = mediaId,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = contentScale,
    )
}
