/*
 * Emits a fixed-height, full-width filled box as a singleton composable lambda that fits any
 * @Composable () -> Unit slot.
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

object BottomCancelSheetSpacer : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Width follows the incoming constraints, while height stays at 32dp whatever surrounds
        // it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(Color.Blue)
        )
    }
}
