/*
 * Preview content for the blurred loading overlay. A full-size themed background and a text label
 * near the top form the screen being covered. The label is aligned to TopCenter and padded down
 * 100dp.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.GdsTheme
import theme2.ThemeTextStyles
import typography.AppTypography

object LoadingOverlayPreview {
    // Sample text on a themed background, covered by the blurred loading view.
    val instance: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(color = GdsTheme.colors.g))
            Text(text = "Sample Text View to be Covered", modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 100.dp), style = ThemeTextStyles.defaultColor(AppTypography.f))
            // This is emitted last in the Box, so it draws above the background and text and
            // absorbs their taps. At the default 0.9 alpha, the label shows through only faintly.
            showBlurredLoadingView()
        }
    }
}
