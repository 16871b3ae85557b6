/*
 * Always draws content. While isLoading is true, it also shows a blurred loading view, emitted
 * after the content.
 */
package app.passcode

import androidx.compose.runtime.Composable
import app.ui.compose2.showBlurredLoadingView

object PasscodeScreenContent {
    @Composable
    operator fun invoke(isLoading: Boolean, content: @Composable () -> Unit) {
        content()
        if (isLoading) {
            showBlurredLoadingView()
        }
    }
}
