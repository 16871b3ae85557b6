/*
 * Bundles three composable callbacks into one class selected by an integer kind, invoked with an
 * untyped receiver. The companion's shared instances fix the kind, so callers pick a behavior by
 * choosing an instance.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

class SearchBarLambdas(
    private val kind: Int,
) {
    // kind 0 is empty search bar content; kinds 1 and 2 decorate the receiver modifier
    @Composable
    operator fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> { }
        // A receiver that is not a Modifier makes this cast throw a ClassCastException; kind 0
        // never casts, so its receiver can be anything.
        1 -> (receiver as Modifier).background(AppTheme.colors.textFieldBackground)
        else -> (receiver as Modifier).padding(start = 7.dp)
    }

    /**
     * Any kind other than 0 or 1 falls to the padding branch, so kind 2 is a convention, not a
     * checked value.
     */
    companion object {
        val searchBarLambda = SearchBarLambdas(kind = 0)
        val backgroundModifierLambda = SearchBarLambdas(kind = 1)
        val paddingModifierLambda = SearchBarLambdas(kind = 2)
    }
}
