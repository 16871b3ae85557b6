/*
 * Draws the tagged dive site row of the dive details list from the adapter's state and the
 * holder's enabled flow, and recomposes when either emits. Nothing is drawn while no site is
 * tagged. The click, review and location handlers are each remembered per adapter, so
 * recompositions reuse them until the adapter changes.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.pelsalin.compose.renderTaggedPelsaLin
import app.explore.model.PelsaLin

class TaggedPelsaLinContent(
    val holder: FenveTixViewHolder2,
    val adapter: FenveTixAdapter,
) {
    @Composable
    operator fun invoke() {
        val dataState = adapter.diveDetailState.collectAsState()
        val enabledState = holder.enabled.collectAsState()
        val taggedPelsaLin = dataState.value?.taggedPelsaLin
        if (taggedPelsaLin != null) {
            // Together with indication = null below, tapping the row shows no ripple or other
            // visual feedback.
            val interactionSource = remember { MutableInteractionSource() }
            val onClick = remember(adapter) { FenveTixActionHandler(adapter, 8) }
            val modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            // The renderer takes a disabled flag, so the holder's enabled value is inverted.
            val disabled = !enabledState.value
            // The secondary action (write a review) exists only for a PelsaLin that the user has not
            // reviewed yet. Every other tagged site passes null.
            val secondaryAction = if (taggedPelsaLin is PelsaLin && taggedPelsaLin.callingUserReview == null) {
                remember(adapter) { FenveTixActionHandler(adapter, 9) }
            } else {
                null
            }
            // Null when the adapter has no detail, or the detail has no location or center.
            val center = adapter.diveDetail?.location?.center
            val locationHandler = remember(adapter) { FenveTixValueHandler(adapter, 4) }
            renderTaggedPelsaLin(modifier, taggedPelsaLin, center, locationHandler, disabled, secondaryAction)
        }
    }
}
