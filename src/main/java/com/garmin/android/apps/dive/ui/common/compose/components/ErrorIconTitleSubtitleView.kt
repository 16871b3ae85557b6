/*
 * Shows a centered error block from top to bottom: a 48 dp circular badge in the surface-container
 * color holding a 24 dp exception icon tinted primary, then a title, then a subtitle if there is
 * one. The title is medium weight, and both texts are center-aligned in a column that fills the
 * available width.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme2.ThemeTextStyles
import typography.AppTypography

@Composable
fun ErrorIconTitleSubtitleView(
    title: String,
    subtitle: String?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(ThemeTextStyles.colorScheme().surfaceContainer, shape = CircleShape),
            contentAlignment = Alignment.TopStart
        ) {

            Icon(
                painter = painterResource(R.drawable.ic_exception),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = ThemeTextStyles.colorScheme().primary
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = ThemeTextStyles.textOnColor(ThemeTextStyles.mediumWeight(AppTypography.title))
        )
        // This 8 dp gap is added even when the subtitle is null, so the block then ends with empty
        // space.
        Spacer(modifier = Modifier.height(8.dp))
        // A null subtitle draws no text at all.
        subtitle?.let {
            Text(
                text = subtitle,
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = ThemeTextStyles.textOnColor(AppTypography.body)
            )
        }
    }
}
