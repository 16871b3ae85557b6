package com.garmin.android.instantinput

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import theme.AppTheme

/** The picture that a row shows for a device: its image at [iconUrl], when known. */
class IconImage(val iconUrl: String?)

/** Builds the device pictures that the instant-input rows show. */
class Icon private constructor() {
    /** The device's emblem, loaded from [iconUrl]. */
    fun crest(iconUrl: String?): IconImage = IconImage(iconUrl)

    companion object {
        val instance: Icon = Icon()
    }
}

/** The ways a row draws an [IconImage]. */
object IconVariants {
    /** The image in a 40 dp circle, over the field colour while it loads or when there is none. */
    @Composable
    fun conical(icon: IconImage) {
        AsyncImage(
            model = icon.iconUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.fieldBackground)
        )
    }
}
