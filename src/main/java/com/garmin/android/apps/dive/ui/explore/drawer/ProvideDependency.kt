package com.garmin.android.apps.dive.ui.explore.drawer

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext

/**
 * Gives [content] of the dive site drawer's tabs the hosting view's [context] and the material
 * [colors] it draws with.
 */
@Composable
fun ProvideDependency(context: Context, colors: Colors, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalContext provides context) {
        MaterialTheme(colors = colors, content = content)
    }
}
