/*
 * Draws a line of text in the accent style, pinned to the bottom-end corner of a box that fills
 * the row's height. It is written as a class holding the text, with a composable invoke operator
 * called inside a RowScope.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme2.ThemeTextStyles
import typography.AppTypography

class TitleUnitEditableRowContent(
    private val text: String
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Filling the height lets the bottom-end alignment put the text at the row's lower corner,
        // and the bottom padding raises it by 8 dp.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(bottom = 8.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            Text(
                text = text,
                style = ThemeTextStyles.accentColor(AppTypography.body)
            )
        }
    }
}
