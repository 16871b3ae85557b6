/*
 * Provides a fixed composable slot, called through its invoke operator, that draws the close icon
 * tinted with a theme color and labelled with the localized close string for accessibility.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import theme.GdsTheme

internal object BottomSaveSheetLambda1 {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            colorFilter = ColorFilter.tint(
                GdsTheme.colors.m()
            )
        )
    }
}
