package app.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * The screens wrap their Compose content in the app's theme through these entry points. Each one
 * is the app theme ([theme.AppTheme]) under the name that its callers use: [darkTheme] selects the
 * dark colours, by default when the system is in dark mode.
 */
object ChartScaffold {
    @JvmStatic
    @Composable
    fun Scaffold(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        theme.AppTheme(darkTheme, content)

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
