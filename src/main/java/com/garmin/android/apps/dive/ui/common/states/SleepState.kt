/*
 * Five sleep quality ratings, from Unknown up to Excellent, each turned into a localized label
 * inside composable code.
 */
package com.garmin.android.apps.dive.ui.common.states

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R

enum class SleepState {
    Unknown,
    Poor,
    Fair,
    Good,
    Excellent;

    @Composable
    fun displayString(): String {
        // Good and Poor reuse the generic rating strings that DiveReadinessState also uses. The
        // other three use sleep-specific strings, and Unknown has a label of its own.
        return stringResource(
            when (this) {
                Excellent -> R.string.computingHealth_sleepRatingExcellent
                Good -> R.string.rating_good
                Fair -> R.string.computingHealth_sleepRatingFair
                Poor -> R.string.rating_poor
                Unknown -> R.string.computingHealth_sleepRatingUnknown
            }
        )
    }

    companion object
}
