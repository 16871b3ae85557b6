/*
 * Wraps arbitrary composable content in MaterialTheme with a Material 3 colour scheme that is
 * picked by kind and isDarkMode. ThemeContent implements the raw (Composer, Int) function shape
 * itself, so invoke receives the composer directly and either skips the group or runs the themed
 * lambda with it. The themed lambda builds the scheme while composing, reading gdsColors for kind
 * 0 and DiveTheme.colors or diveDarkColorScheme for any other kind. It then casts the stored
 * content back to a composable lambda and hands it to MaterialTheme.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import divetheme.diveDarkColorScheme

// kind 0 builds the scheme from the GDS colors, any other kind from the dive colors (DiveTheme.colors)
class ThemeContent(isDarkMode: Boolean, content: ComposableLambda, kind: Int) : (Composer, Int) -> Unit {
    /**
     * These properties only expose the constructor values; the themed initializer captures the
     * constructor parameters directly.
     */
    val kind = kind
    val isDarkMode = isDarkMode
    val content = content

    /**
     * The scheme is chosen inside the composable, so gdsColors or DiveTheme.colors are read during
     * composition.
     */
    private val themed: @Composable () -> Unit = {
        val scheme = if (kind == 0) {
            if (isDarkMode) {
                // Roles not named here, such as tertiary and surfaceVariant, keep the defaults of
                // darkColorScheme, and the same holds for the light builders below.
                darkColorScheme(
                    primary = gdsColors.backgrounds.primary,
                    onPrimary = gdsColors.text.onColor,
                    primaryContainer = gdsColors.backgrounds.secondary,
                    onPrimaryContainer = gdsColors.text.primary,
                    secondary = gdsColors.backgrounds.secondary,
                    error = gdsColors.text.critical,
                    errorContainer = gdsColors.fill.critical,
                    secondaryContainer = gdsColors.backgrounds.secondaryVariant,
                    onSecondaryContainer = gdsColors.text.primary,
                    outline = gdsColors.stroke.primary,
                    background = gdsColors.backgrounds.base,
                    surface = gdsColors.backgrounds.surface,
                    onSecondary = gdsColors.text.primary,
                    onBackground = gdsColors.text.primary,
                    onSurface = gdsColors.text.primary,
                    onError = gdsColors.text.onColor,
                    onErrorContainer = gdsColors.text.onColor,
                )
            } else {
                // This mapping matches the dark one above except that onPrimary takes
                // text.onColorLight instead of text.onColor.
                lightColorScheme(
                    primary = gdsColors.backgrounds.primary,
                    onPrimary = gdsColors.text.onColorLight,
                    primaryContainer = gdsColors.backgrounds.secondary,
                    onPrimaryContainer = gdsColors.text.primary,
                    secondary = gdsColors.backgrounds.secondary,
                    error = gdsColors.text.critical,
                    errorContainer = gdsColors.fill.critical,
                    secondaryContainer = gdsColors.backgrounds.secondaryVariant,
                    onSecondaryContainer = gdsColors.text.primary,
                    outline = gdsColors.stroke.primary,
                    background = gdsColors.backgrounds.base,
                    surface = gdsColors.backgrounds.surface,
                    onSecondary = gdsColors.text.primary,
                    onBackground = gdsColors.text.primary,
                    onSurface = gdsColors.text.primary,
                    onError = gdsColors.text.onColor,
                    onErrorContainer = gdsColors.text.onColor,
                )
            }
        } else {
            if (isDarkMode) {
                // Dark dive mode takes diveDarkColorScheme as is, while light dive mode maps each
                // role from DiveTheme.colors explicitly.
                diveDarkColorScheme()
            } else {
                // Every on-role here uses textPrimary except onError and onErrorContainer, which
                // use textOnDanger.
                lightColorScheme(
                    primary = DiveTheme.colors.primary,
                    onPrimary = DiveTheme.colors.textPrimary,
                    primaryContainer = DiveTheme.colors.secondary,
                    onPrimaryContainer = DiveTheme.colors.textPrimary,
                    secondary = DiveTheme.colors.secondary,
                    error = DiveTheme.colors.danger,
                    errorContainer = DiveTheme.colors.dangerContainer,
                    secondaryContainer = DiveTheme.colors.secondaryContainer,
                    onSecondaryContainer = DiveTheme.colors.textPrimary,
                    outline = DiveTheme.colors.outline,
                    background = DiveTheme.colors.background,
                    surface = DiveTheme.colors.surface,
                    onSecondary = DiveTheme.colors.textPrimary,
                    onBackground = DiveTheme.colors.textPrimary,
                    onSurface = DiveTheme.colors.textPrimary,
                    onError = DiveTheme.colors.textOnDanger,
                    onErrorContainer = DiveTheme.colors.textOnDanger,
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        MaterialTheme(colorScheme = scheme, content = content as (@Composable () -> Unit))
    }

    override fun invoke(composer: Composer, intVal: Int) {
        // Kotlin binds the infix and before ==, so the low two bits of intVal are compared with 2;
        // intVal 6 gives 2 and may skip, while intVal 1 gives 1 and always composes.
        if (intVal and 3 == 2 && composer.skipping) {
            // Skipping keeps what this group composed last time, so a changed scheme is not
            // applied until the group runs again.
            composer.skipToGroupEnd()
        } else {
            // A composable lambda is a (Composer, Int) function at runtime
            @Suppress("UNCHECKED_CAST")
            (themed as Function2<Composer, Int, Unit>).invoke(composer, 0)
        }
    }
}
