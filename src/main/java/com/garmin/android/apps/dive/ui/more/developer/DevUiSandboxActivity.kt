/*
 * Compose sandbox for previewing composables. onCreate sets renderContent as the screen's content,
 * which is a scrollable column of preview items. renderEmptyStateWrapper gives its content a
 * modified text style through a CompositionLocal. Inside it, the secondary icon style takes the
 * tertiary icon style's value.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.ui.BaseActivity
import theme.TextStyleProvider
import theme.localStyle

/**
 * Activity to create a sandbox to preview composables
 */
class DevUiSandboxActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "UI Sandbox"

        setComposeContent {
            renderContent()
        }
    }

    @Composable
    fun renderContent() {
        // verticalScroll lets items taller than the screen scroll. rememberScrollState keeps the
        // position across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Item(s) go here...
            renderEmptyStateWrapper {
                // Rendered inside the wrapper, so it sees the overridden style.
                DevUiSandboxEmptyStateLambda()
            }
        }
    }

    @Composable
    fun renderEmptyStateWrapper(content: @Composable () -> Unit) {
        // Reads the value from the nearest provider above this point in the tree.
        val baseTextStyle = TextStyleProvider.localStyle.current
        // Keyed on baseTextStyle, so the copy is rebuilt whenever any part of the base style
        // changes.
        val textStyle = remember(baseTextStyle) {
            // Only iconStyle.secondary changes; every other field is copied from the base style.
            baseTextStyle.copy(
                iconStyle = baseTextStyle.iconStyle.copy(
                    secondary = baseTextStyle.iconStyle.tertiary
                )
            )
        }
        // The override applies only inside content; composables outside the wrapper still see the
        // base style.
        CompositionLocalProvider(
            TextStyleProvider.localStyle provides textStyle,
            content = content
        )
    }
}
