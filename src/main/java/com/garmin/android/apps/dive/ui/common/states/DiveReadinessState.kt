/*
 * Four dive readiness ratings, each mapped to a localized label and a theme color. Both lookups
 * are marked @Composable, so they can only be called from composable code.
 */
package com.garmin.android.apps.dive.ui.common.states

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import theme.DiveTheme

enum class DiveReadinessState {
    Good,
    Moderate,
    Low,
    Poor;

    @Composable
    fun displayString() = stringResource(
        when (this) {
            Good -> R.string.rating_good
            Moderate -> R.string.computingHealth_readinessRatingModerate
            Low -> R.string.computingHealth_readinessRatingLow
            Poor -> R.string.rating_poor
        }
    )

    @Composable
    fun color(): Color {
        // Each rating takes a different color slot from DiveTheme.colors. The when is exhaustive,
        // so adding a rating fails to compile until it is given a color.
        return when (this) {
            Good -> DiveTheme.colors.firstColor
            Moderate -> DiveTheme.colors.sixthColor
            Low -> DiveTheme.colors.thirdColor
            Poor -> DiveTheme.colors.fifthColor
        }
    }

    companion object
}
