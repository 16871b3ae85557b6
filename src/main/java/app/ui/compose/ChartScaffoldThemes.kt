package app.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import math2.getDarkBaseTheme
import math2.getLightBaseTheme
import theme.LocalChipStyle

/**
 * The screens wrap their Compose content in the app's theme through these entry points. Each one
 * is the app theme ([theme.AppTheme]) with its colour groups ([LocalChipStyle]) under the name
 * that its callers use: [darkTheme] selects the dark colours, by default when the system is in
 * dark mode.
 */
object ChartScaffold {
    @JvmStatic
    @Composable
    fun Scaffold(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        // The colour groups that the Gds components read follow the same light or dark choice.
        val chipStyle = remember(darkTheme) { if (darkTheme) getDarkBaseTheme() else getLightBaseTheme() }
        CompositionLocalProvider(LocalChipStyle provides chipStyle) {
            theme.AppTheme(darkTheme, content)
        }
    }

    @JvmStatic
    @Composable
    fun scaffold(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        Scaffold(darkTheme, content)

    @JvmStatic
    @Composable
    fun Content(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        Scaffold(darkTheme, content)

    @JvmStatic
    @Composable
    fun content(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        Scaffold(darkTheme, content)

    @JvmStatic
    @Composable
    fun Render(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        Scaffold(darkTheme, content)

    @JvmStatic
    @Composable
    fun render(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        Scaffold(darkTheme, content)

    @JvmStatic
    @Composable
    fun show(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        Scaffold(darkTheme, content)

    @JvmStatic
    @Composable
    fun Container(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        Scaffold(darkTheme, content)

    @JvmStatic
    @Composable
    fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        Scaffold(darkTheme, content)

    @Composable
    operator fun invoke(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        Scaffold(darkTheme, content)

    /** [content] in the app theme that follows the system's dark mode. */
    @JvmStatic
    @Composable
    fun ProvideContent(content: @Composable () -> Unit) = Scaffold(content = content)
}
