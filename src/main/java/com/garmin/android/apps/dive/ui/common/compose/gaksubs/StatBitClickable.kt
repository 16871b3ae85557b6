package com.garmin.android.apps.dive.ui.common.compose.gaksubs

import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * Makes a StatBit clickable as a button with an unbounded ripple.
 */
internal object StatBitClickable {
    @Composable
    operator fun invoke(
        modifier: Modifier,
        onClick: () -> Unit
    ): Modifier {
        val interactionSource = null
        // A 12dp radius gives a 24dp ripple circle. Because it is unbounded, the ripple may extend
        // past the element's bounds.
        val radius = 24.dp / 2
        val rippleIndication = ripple(bounded = false, radius = radius)
        return modifier.clickable(
            // null = not using a shared interaction source
            interactionSource = interactionSource,
            indication = rippleIndication,
            role = Role.Button,
            onClick = onClick
        )
    }
}
