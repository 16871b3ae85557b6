/*
 * Turns a composable into scaffold body content. It applies the scaffold's inner padding and then
 * consumes those insets, so nested content does not pad for the same insets a second time. The
 * content is then drawn on a Surface coloured with the theme's background surface and wrapped by
 * ThemedContent.
 */
package app.passcode.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.security.ui.ThemedContent
import theme.GdsThemeKt

internal class PasscodeScaffoldContent(
  private val content: @Composable () -> Unit,
) : @Composable (PaddingValues) -> Unit {
  @Suppress("ComposableNaming")
  @Composable
  override fun invoke(innerPadding: PaddingValues) =
    Surface(
      modifier =
        Modifier
          .padding(innerPadding)
          .consumeWindowInsets(innerPadding),
      color = GdsThemeKt.colors.background().surface(),
      content = ThemedContent(content),
    )
}
