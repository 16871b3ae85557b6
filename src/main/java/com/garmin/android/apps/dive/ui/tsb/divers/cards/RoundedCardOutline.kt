package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.garmin.android.apps.dive.R

/**
 * Outline of one card in a list of cards: the first card rounds its top corners, the last its
 * bottom ones, and a card that is both rounds all four.
 */
class RoundedCardOutline(
    private val card: View,
    private val isFirst: Boolean,
    private val isLast: Boolean,
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = card.resources.getDimension(R.dimen.gcs_margin_spacing_m)
        val width = view.width
        val height = view.height
        // Corners that stay square are pushed outside the view by one radius.
        val top = if (isFirst) 0 else -radius.toInt()
        val bottom = if (isLast) height else height + radius.toInt()
        outline.setRoundRect(0, top, width, bottom, radius)
    }
}
