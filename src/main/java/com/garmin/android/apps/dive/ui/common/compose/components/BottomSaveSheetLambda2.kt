/*
 * Provides a fixed composable slot, called like a function through its invoke operator, that draws
 * an empty, full-width, 32dp-tall blue box and takes no parameters.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object BottomSaveSheetLambda2 {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(color = Color.Blue)
        )
    }
}
