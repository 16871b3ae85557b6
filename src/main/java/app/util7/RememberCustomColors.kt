package app.util7

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import math2.getDarkBaseTheme
import math2.getLightBaseTheme
import theme.ChipStyle

/**
 * The app's colour groups for the light or the dark theme, kept across recompositions while
 * [isDarkTheme] stays the same. The library screens that the app hosts (Wi-Fi settings, instant
 * input) ask their delegates for these.
 */
@Composable
fun rememberCustomColors(isDarkTheme: Boolean): ChipStyle =
    remember(isDarkTheme) { if (isDarkTheme) getDarkBaseTheme() else getLightBaseTheme() }
