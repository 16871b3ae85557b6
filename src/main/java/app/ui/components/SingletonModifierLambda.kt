/*
 * Holds modifier and content lambdas as single top-level values, so callers such as
 * Modifier.conditional receive one shared instance.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.ui.font.Theme

/**
 * Reads the theme's small spacing when invoked during composition.
 */
internal val ConditionalPaddingLambda: @Composable Modifier.() -> Modifier = {
    padding(end = Theme.spacing.small.dp)
}

/**
 * This, TwoLineAlphaLambda and MetaTextAlphaLambda each apply alpha 0.5 separately, so changing
 * one leaves the others unchanged.
 */
internal val OneLineAlphaLambda: @Composable Modifier.() -> Modifier = {
    alpha(0.5f)
}

internal val TwoLineAlphaLambda: @Composable Modifier.() -> Modifier = {
    alpha(0.5f)
}

// Intentionally renders nothing for the given label text.
internal val DataMetricsLabelLambda: @Composable (String) -> Unit = {
}

internal val MetaTextAlphaLambda: @Composable Modifier.() -> Modifier = {
    alpha(0.5f)
}
