/*
 * Draws the bottom sheet's collapse icon as a singleton composable lambda, so callers can pass
 * BottomCancelSheetIcon to any @Composable () -> Unit slot.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import theme.GdsTheme
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R

object BottomCancelSheetIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // SrcIn tinting keeps the drawable's shape but paints it in the theme icon tint, and the
        // content description gives screen readers the hide-sheet label.
        Image(
            painter = painterResource(id = R.drawable.ic_bottom_sheet_collapse),
            contentDescription = stringResource(id = R.string.accessibility_hide_sheet),
            colorFilter = ColorFilter
                .tint(
                    color = GdsTheme.colors.iconTint,
                    blendMode = BlendMode.SrcIn
                )
        )
    }
}
